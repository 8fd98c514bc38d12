/*
 * Static helpers for calling a non-public method by reflection and for checking network
 * connectivity. Each reflection overload ends in the Class-based one with explicit parameter
 * types, which prints any exception instead of throwing it and discards the invoked method's
 * return value.
 */
package com.sybenex.android.mop.cligate.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class Utils {

    public static void invokePrivateMethod(String className, String methodName, Class<?>[] paramTypes, Object... args) {

        try {
            Class clazz = Class.forName(className);
            invokePrivateMethod(clazz, methodName, paramTypes, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void invokePrivateMethod(Class clazz, String methodName, Object... args) {
        // Null parameter types are treated as an empty list, so this form only finds methods that
        // take no parameters.
        invokePrivateMethod(clazz, methodName, null, args);
    }

    /**
     * invoke hidden method
     *
     * @param clazz      class for invoke
     * @param methodName method name for invoke
     * @param paramTypes paramTypes for invoke
     * @param args       arguments for invoke
     */
    public static void invokePrivateMethod(Class clazz, String methodName, Class<?>[] paramTypes, Object... args) {

        try {
            // Each call builds a fresh instance through the declared no-argument constructor, even
            // a private one, and runs the method on that instance; a class without such a
            // constructor fails here.
            Constructor constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object clss = constructor.newInstance();

            Method mthd = clss.getClass().getDeclaredMethod(methodName, paramTypes);
            mthd.setAccessible(true);
            mthd.invoke(clss, args);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isOnline(Context context) {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // A network that exists but is not connected counts as offline.
                return networkInfo != null && networkInfo.isConnected();
            } else {
                return false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }
}
