/*
 * Plain holder for one saved place: its name, coordinates, address and id.
 */
package app.location;

public final class LocationEntry {
	
	 public String name;
	 public double latitude;
	 public double longitude;
	 public String address;
	 public long id;

}
