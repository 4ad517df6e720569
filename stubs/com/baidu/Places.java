// Helper of the Baidu stand-ins (not a Baidu class): the small place list in places.txt beside this file,
// read from the class path (com/baidu/places.txt) or else from stubs/com/baidu/places.txt under the
// working directory; used for the stand-in location's address, reverse geocoding and suggestions.
package com.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    public static final class Place {
        public String name, address, province, city, district;
        public int adcode;
        public double lat, lng;
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places != null) return places;
        places = new ArrayList<>();
        try {
            InputStream in = Places.class.getResourceAsStream("places.txt");
            if (in == null) in = new FileInputStream(new File(System.getProperty("user.dir"), "stubs/com/baidu/places.txt"));
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                String[] f = line.split("\\|");
                if (line.startsWith("#") || f.length < 8) continue;
                Place p = new Place();
                p.name = f[0];
                p.address = f[1];
                p.province = f[2];
                p.city = f[3];
                p.district = f[4];
                p.adcode = Integer.parseInt(f[5]);
                p.lat = Double.parseDouble(f[6]);
                p.lng = Double.parseDouble(f[7]);
                places.add(p);
            }
            reader.close();
        } catch (IOException e) {
            System.err.println("Baidu stand-in: no place list: " + e);
        }
        return places;
    }

    /** All places, nearest to the point first. */
    public static List<Place> byDistance(final double lat, final double lng) {
        List<Place> list = new ArrayList<>(all());
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return DistanceUtil.getDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
    }
}
