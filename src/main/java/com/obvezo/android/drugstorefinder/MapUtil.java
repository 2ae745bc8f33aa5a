package com.obvezo.android.drugstorefinder;

import android.util.Log;

public class MapUtil {
	static final String TAG = "MapUtil";
	
    /**
     * PI is truncated to 3.14159, so RAD is a little off; results are approximate.
     */
    static final double RAD = (3.14159d / 180);
    static final double PI = 3.14159d;
    /**
     * Equatorial radius of the earth in metres (WGS84).
     */
    static final double RADIUS = 6378137;
	/**
     * 緯度・経度の差からの距離算出
     * @param lat1 緯度１
     * @param lng1 経度１
     * @param lat2 緯度２
     * @param lng2 経度２
     * @return float 距離(km)
     */
    public static float getDistance(double lat1, double lng1, double lat2, double lng2) {
        // 距離算出
        float result = 0;

        try {

            double rad_lat_a = lat1 * RAD;
            double rad_lat_b = lat2 * RAD;
            double a = (lat1 - lat2) * RAD;
            double b = (lng1 - lng2) * RAD;
            // Haversine: 2·R·asin(√(sin²(Δφ/2)+cosφ1·cosφ2·sin²(Δλ/2))). Returns 0 if an exception
            // occurs, which makes the point look like it is at the origin.
            double ramuda = Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) 
            		+ Math.cos(rad_lat_a) * Math.cos(rad_lat_b) * Math.pow(Math.sin(b / 2), 2)));
            double L = RADIUS * ramuda * 2; 

            result = (float)(L / 1000.0);

        } catch (Exception e) {
            Log.e(TAG, "Error occurred while process action: " + e);
        }

        return result;
    }

    /**
     * 周囲の判定
     * @param lat1 緯度１
     * @param lng1 経度１
     * @param lat2 緯度２
     * @param lng2 経度２
     * @return boolean true=範囲内
     */
    public static boolean isValidPoint(double lat1, double lng1, double lat2, double lng2, float validDistance) {
        // 距離と周囲範囲から判定
        try {
            float distance = MapUtil.getDistance(lat1, lng1, lat2, lng2);
            if(distance <= validDistance) {
                	 return true;
            }
        } catch (Exception e) {
        	Log.e(TAG, "Error occurred while process action: " + e);
        }
        // Also false when the distance is NaN, because comparisons with NaN are false.
        return false;
    }    
    
    /**
     * 緯度の差算出
     * @param validDistance 周囲範囲
     * @return double 緯度差
     */
    public static double getLatDiff(float validDistance) {
    	// Converts a distance in km to degrees of latitude, e.g. 1 km gives about 0.009°.
    	return (validDistance * 1000 / RAD) / RADIUS;
    }
    /**
     * 経度の差算出
     * @param lat1 緯度
     * @param validDistance 周囲範囲
     * @return double 経度差
     */
    public static double getLongDiff(double lat1, float validDistance) {
    	double diff = 0.0d;
        try {
            // A degree of longitude shrinks by cos(lat); near the poles the result grows very
            // large.
            diff = MapUtil.getLatDiff(validDistance) / Math.cos(RAD * lat1); 
        } catch (Exception e) {
        	Log.e(TAG, "Error occurred while process action: " + e);
        }
    	return diff;
    }
    
    /**
     * マイルからキロへ変換 
     * @param mile マイル単位距離
     * @return double km単位距離
     */
    public static double getMileToKm(double mile) {
    	return mile * 1.6093;
    }
    
    /**
     * キロからマイルへ変換(小数点:0.00)
     * @param distance km単位距離
     * @return float
     */
    public static float getKmToMile(float distance) {
    	float mileDistnace = 0.0f;
    	
        // 62.13 is 100 × 0.6213 miles per km, so after rounding this gives two decimals, e.g. 10
        // km → 621.3 → 621 → 6.21 mi.
        double d = distance * 62.13;
        try {

            mileDistnace = Math.round(d) / 100.0f;
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while process action: " + e);
        }

        return mileDistnace;
    }
    
}
