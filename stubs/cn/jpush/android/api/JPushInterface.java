/*
 * Stand-in for the push service's SDK (JPush): the registration id is made once and kept.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {

    /**
     * A new random id each process, never saved, while the real SDK returns the id its push
     * service assigned.
     */
    private static final String REGISTRATION_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getRegistrationID(Context context) {
        return REGISTRATION_ID;
    }
}
