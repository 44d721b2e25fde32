/*
 * Orders GeoArea objects by their sort letters, with "@" first, "#" last and everything else in
 * String order.
 */
package com.eldario.utils;

import com.eldario.bean.GeoArea;

import java.util.Comparator;

public class GeoAreaComparator implements Comparator {

	/**
	 * The casts are unchecked, so a non-GeoArea argument throws ClassCastException.
	 */
	public int compare(Object o1, Object o2) {
		
		GeoArea geoArea1 = (GeoArea)o1;
		GeoArea geoArea2 = (GeoArea)o2;
		
		return compareGeoAreas(geoArea1, geoArea2);
	}
	
	public int compareGeoAreas(GeoArea geoArea1, GeoArea geoArea2) {
		
		int result = 0;
		
		if (geoArea1.getSortLetters().equals(geoArea2.getSortLetters())) {
			
			result = 0;
		} else if (geoArea1.getSortLetters().equals("@")
				|| geoArea2.getSortLetters().equals("#")) {
			
			// Example: "@" against "B" gives -1, and "B" against "#" also gives -1 through the
			// second test.
			result = -1;
		} else if (geoArea1.getSortLetters().equals("#")
				|| geoArea2.getSortLetters().equals("@")) {
			
			result = 1;
		} else {
			
			result = geoArea1.getSortLetters().compareTo(geoArea2.getSortLetters());
		}
		
		return result;
	}

}
