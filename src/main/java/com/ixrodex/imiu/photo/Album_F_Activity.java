/*
 * Lists every image on external storage, newest first, in a grid where each tap toggles the image
 * in the shared Bimp.tempSelectBitmap list. Selection is decided by matching paths, so images
 * chosen before this screen opened already show as ticked. added holds only the images picked on
 * this visit, and cancel and Back remove exactly those. Every exit goes through back(), which
 * reopens the composer and finishes every activity in PublicWay.activityList.
 */
package com.ixrodex.imiu.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.WriteTalk_Activity;
import com.ixrodex.imiu.utils.Bimp;
import com.ixrodex.imiu.utils.ImageItem;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;

/**
 * 相册：列出手机里的图片，选中的放进 Bimp.tempSelectBitmap（最多 PublicWay.num 张），完成后回到发表页
 */
public class Album_F_Activity extends Activity {
	private GridView myGrid;
	private Button okButton;
	private AlbumAdapter adapter;
	private ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
	private ArrayList<ImageItem> added = new ArrayList<ImageItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.plugin_camera_album);
		// Registered here so that back(), in this screen or in GalleryActivity, can finish it
		// together with the other picker screens.
		PublicWay.activityList.add(this);
		// Only the DATA column is read, so each item holds just a file path and no bitmap is
		// decoded here.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// query can return null, and in that case the grid stays empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.setImagePath(cursor.getString(0));
				dataList.add(item);
			}
			cursor.close();
		}
		myGrid = (GridView) findViewById(R.id.myGrid);
		adapter = new AlbumAdapter(this);
		myGrid.setAdapter(adapter);
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = dataList.get(position);
				// A path match means deselect. For an image picked before this screen opened,
				// added.remove finds nothing and only the shared list changes, so cancel will not
				// restore that image.
				if (isSelected(item) >= 0) {
					added.remove(item);
					Bimp.tempSelectBitmap.remove(isSelected(item));
				} else if (Bimp.tempSelectBitmap.size() >= PublicWay.num) {
					Toast.makeText(Album_F_Activity.this, "最多选择" + PublicWay.num + "张图片", Toast.LENGTH_SHORT).show();
				} else {
					added.add(item);
					Bimp.tempSelectBitmap.add(item);
				}
				showCount();
				adapter.notifyDataSetChanged();
			}
		});
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// removeAll compares with equals, and ImageItem does not override it, so only the
				// very objects added on this visit are removed.
				Bimp.tempSelectBitmap.removeAll(added);
				back();
			}
		});
		showCount();
	}

	/**
	 * Searches the shared list in order by path and returns the index, or -1 when there is no
	 * match; every visible cell calls it on each redraw.
	 */
	private int isSelected(ImageItem item) {
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
			if (item.imagePath.equals(Bimp.tempSelectBitmap.get(i).imagePath)) {
				return i;
			}
		}
		return -1;
	}

	private void showCount() {
		okButton.setText("完成(" + Bimp.tempSelectBitmap.size() + "/" + PublicWay.num + ")");
	}

	// 回到发表页（带回已写的文字），关掉选图页面
	private void back() {
		// max cannot stay above the number still selected; for example, max 5 with 3 selected
		// becomes 3.
		Bimp.max = Math.min(Bimp.max, Bimp.tempSelectBitmap.size());
		Intent intent = new Intent();
		String composer = getIntent().getStringExtra("composer");
		// A caller can name the composer class in the "composer" extra; without it,
		// WriteTalk_Activity opens. The "name" extra is passed on unchanged.
		intent.setClassName(this, composer != null ? composer : WriteTalk_Activity.class.getName());
		intent.putExtra("name", getIntent().getStringExtra("name"));
		startActivity(intent);
		// Finishes every registered picker screen, this one included, then clears the list so
		// finished activities are no longer held.
		for (Activity a : PublicWay.activityList) {
			a.finish();
		}
		PublicWay.activityList.clear();
	}

	@Override
	public void onBackPressed() {
		// Back behaves the same as cancel.
		Bimp.tempSelectBitmap.removeAll(added);
		back();
	}

	class AlbumAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		AlbumAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return dataList.size();
		}

		public Object getItem(int position) {
			return dataList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.plugin_camera_select_imageview, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.image_view);
			// Loaded off the UI thread at the cell's size, and not kept in the item.
			FinalBitmap.create(Album_F_Activity.this).display(image, dataList.get(position).imagePath);
			convertView.findViewById(R.id.choosedbt).setVisibility(
					isSelected(dataList.get(position)) >= 0 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}
