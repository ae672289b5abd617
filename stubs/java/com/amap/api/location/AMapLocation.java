// Stand-in for the AMap location SDK's fix: a Location with city, street and address.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private final String city;
	private final String street;
	private final String address;

	public AMapLocation(String provider, double latitude, double longitude, String city, String street, String address) {
		super(provider);
		setLatitude(latitude);
		setLongitude(longitude);
		this.city = city;
		this.street = street;
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * Always a new exception with code 0 in this stub, so every fix reads as error-free; the real
	 * fix reports the error it got.
	 */
	public AMapLocException getAMapException() {
		return new AMapLocException();
	}
}
