/*
 * Sends text to the Baidu translate endpoint and takes the "dst" value of the first "trans_result"
 * entry as the translation. Four blocking methods (HttpURLConnection GET and POST, Apache
 * HttpClient GET and POST) return that string, or null on any failure or non-200 status, and must
 * run off the main thread. Three async-http methods return at once and write the translation into
 * a given view from their success callback. translateByHttpMasterPost4 uses SyncHttpClient and
 * returns the value its callback stored. All methods except translateByHttpPost write the static
 * result field, so calls made in parallel overwrite each other's value there.
 */
package com.ixrodex.imiu;

import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslateUtils {
	
	/**
	 * Sent as client_id in every request this class makes.
	 */
	private static final String APIKEY = "YOUR_BAIDU_CLIENT_ID";
	private static String url = " http://openapi.baidu.com/public/2.0/bmt/translate";
	/**
	 * Shared by all methods: it holds the last translation or raw response any of them stored.
	 */
	private static String result = null;

	public static String translateByGet(String srcLanguage, String desLanguage,String srcText) {
		HttpURLConnection conn = null;
		try {
			// Only the text is URL-encoded as UTF-8, and the language codes are inserted as given;
			// e.g. "good day" is sent as q=good+day.
			String data = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id=" + APIKEY + "&q="+ URLEncoder.encode(srcText, "utf-8") + "&from=" + srcLanguage+ "&to=" + desLanguage;
			URL mUrl = new URL(data);
			conn = (HttpURLConnection) mUrl.openConnection();
			conn.setRequestMethod("GET");
			// A connect taking over 10 s or a read over 5 s throws, is caught below, and the
			// method returns null.
			conn.setReadTimeout(5000);
			conn.setConnectTimeout(10000);
			conn.connect();
			// Any status other than 200 falls through to the final return null.
			if (conn.getResponseCode() == 200) {

				InputStream is = conn.getInputStream();
				result = getResultFromNet(is);
				System.out.println(result);
				return getResultFromJson(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

	/**
	 * Sends the same four parameters as translateByGet, but in the request body instead of the
	 * URL.
	 */
	public static String translateByPost(String srcLanguage, String desLanguage,String srcText) {
		HttpURLConnection conn = null;
		try {
			String url = "http://openapi.baidu.com/public/2.0/bmt/translate?";
			URL mUrl = new URL(url);
			conn = (HttpURLConnection) mUrl.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			conn.connect();
			OutputStream out = conn.getOutputStream();
			String data = "client_id=" + APIKEY + "&q=" + URLEncoder.encode(srcText, "utf-8") + "&from="+ srcLanguage + "&to=" + desLanguage;
			// After URLEncoder the body is plain ASCII, so the default charset of getBytes does
			// not change it.
			out.write(data.getBytes());
			if (conn.getResponseCode() == 200) {
				InputStream is = conn.getInputStream();
				result = getResultFromNet(is);
				System.out.println(result);
				return getResultFromJson(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;

	}

	public static String translateByHttpGet(String srcLanguage, String desLanguage,String srcText) {
		// A new client per call; its connection manager is shut down in finally on success and on
		// failure.
		final HttpClient httpClient = new DefaultHttpClient();
		try {
			String url = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id=" + APIKEY + "&q="+ URLEncoder.encode(srcText, "utf-8") + "&from=" + srcLanguage        + "&to=" + desLanguage; 
			HttpGet httpGet = new HttpGet(url);
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(response.getEntity(),"UTF-8");
				return getResultFromJson(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	public static String translateByHttpPost(String srcLanguage, String desLanguage,String srcText) {

		String url = "http://openapi.baidu.com/public/2.0/bmt/translate";
		HttpClient client = new DefaultHttpClient();
		try {

			HttpPost httpPost = new HttpPost(url);
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("client_id", APIKEY));
			params.add(new BasicNameValuePair("q", srcText));
			params.add(new BasicNameValuePair("from", srcLanguage));
			params.add(new BasicNameValuePair("to", desLanguage));
			// The form entity encodes the parameters as UTF-8 itself, which is why q is not passed
			// through URLEncoder here.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse response = client.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String res = EntityUtils.toString(response.getEntity(),"UTF-8");
				// Uses a local variable, so this method leaves the static result field untouched.
				return getResultFromJson(res);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * Returns before the request completes; et_des is updated only from the success callback, and
	 * nothing changes on failure.
	 */
	public static void translateByHttpMasterGet(final EditText et_des,String srcLanguage, String desLanguage,String srcText) {
		try {
			String uri = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id="+ APIKEY + "&q=" + URLEncoder.encode(srcText, "utf-8") + "&from="+ srcLanguage + "&to=" + desLanguage;
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(uri, new JsonHttpResponseHandler("utf-8") {
				@Override
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					if(statusCode==200){
						try {
							JSONArray array;
							// An error response without "trans_result", or an empty array at
							// get(0), throws inside the callback; it is caught and et_des keeps
							// its text.
							array = response.getJSONArray("trans_result");
							System.out.println("\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd"+ array.length());
							result = ((JSONObject) array.get(0)).get("dst").toString();
							et_des.setText(result);
						} catch (Exception e) {
								e.printStackTrace();
							}
					}
					
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the parameters both in the query string and in the form body of the POST.
	 */
	public static void translateByHttpMasterPost(final TextView name,String srcLanguage, String desLanguage,String srcText) {
		try {
			String uri = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id="
					+ APIKEY
					+ "&q="
					+ URLEncoder.encode(srcText, "utf-8")
					+ "&from="
					+ srcLanguage + "&to=" + desLanguage;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("client_id", APIKEY);
			params.put("q", srcText);
			params.put("from", srcLanguage);
			params.put("to", desLanguage);
			client.post(uri, params, new JsonHttpResponseHandler("UTF-8") {
				@Override
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if(statusCode==200){
						try {
							JSONArray array = response.getJSONArray("trans_result");
							System.out.println("\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd"+ array.length());
							result = ((JSONObject) array.get(0)).get("dst").toString();
							name.setText(result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then decodes the bytes with the
	 * platform default charset.
	 */
	private static String getResultFromNet(InputStream is) throws Exception {
		// 将Json数据转换为String
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bao.write(buffer, 0, len);
		}
		is.close();
		String res = bao.toString();
		bao.close();
		return res;
	}

	/**
	 * Throws JSONException when "trans_result" is missing or empty; the blocking callers catch it
	 * and return null.
	 */
	public static String getResultFromJson(String res) throws Exception {
		JSONObject jsonObject = new JSONObject(res);
		JSONArray jsonArray = jsonObject.getJSONArray("trans_result");
		System.out.println(jsonArray.length());
		jsonObject = (JSONObject) jsonArray.get(0);
		return (String) jsonObject.get("dst");
	}
	
	/**
	 * Like translateByHttpMasterPost, but it also reads the detected source language from the
	 * response.
	 */
	public static void translateByHttpMasterPost1(final TextView name,String srcLanguage, final String desLanguage,String srcText) {
		try {
			String uri = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id="
					+ APIKEY
					+ "&q="
					+ URLEncoder.encode(srcText, "utf-8")
					+ "&from="
					+ srcLanguage + "&to=" + desLanguage;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("client_id", APIKEY);
			params.put("q", srcText);
			params.put("from", srcLanguage);
			params.put("to", desLanguage);
			client.post(uri, params, new JsonHttpResponseHandler("UTF-8") {
				@Override
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if(statusCode==200){
						try {
							JSONArray array = response.getJSONArray("trans_result");
							System.out.println("\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd"+ array.length());
							result = ((JSONObject) array.get(0)).get("dst").toString();
							// A response without "from" throws here, is caught, and leaves name
							// unchanged.
							String s = response.getString("from");//获取识别的语言
							// e.g. with desLanguage "en" and a detected "from" of "en", the view
							// is cleared, so text already in the target language is not shown.
							if(s.equals(desLanguage)){//如果识别的语言与其设定的语言相同
								name.setText("");
							}else{
								name.setText(result);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	public static String translateByHttpMasterPost4(String name,String srcLanguage, String desLanguage,String srcText) {
		try {
			String uri = "http://openapi.baidu.com/public/2.0/bmt/translate?client_id="
					+ APIKEY
					+ "&q="
					+ URLEncoder.encode(srcText, "utf-8")
					+ "&from="
					+ srcLanguage + "&to=" + desLanguage;
			// Synchronous, so result holds this request's translation (or null) when it is returned.
			result = null;
			SyncHttpClient client = new SyncHttpClient();
			RequestParams params = new RequestParams();
			params.put("client_id", APIKEY);
			params.put("q", srcText);
			params.put("from", srcLanguage);
			params.put("to", desLanguage);
			client.post(uri, params, new JsonHttpResponseHandler("UTF-8") {
				@Override
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if(statusCode==200){
						try {
							JSONArray array = response.getJSONArray("trans_result");
							System.out.println("\ufffd\ufffd\ufffd\ufffd\u03aa\ufffd\ufffd"+ array.length());
							// On a non-200 status or a JSON error result stays null, and the
							// method returns null.
							result = ((JSONObject) array.get(0)).get("dst").toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}
}
