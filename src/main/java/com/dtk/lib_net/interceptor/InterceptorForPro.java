/*
 * buildParams adds "version" and "token" (from LoginUtil) to the caller's map and returns that
 * same map, so it can be used inline in a request call. "version" is the installed versionName, or
 * empty when the package lookup fails or the name is null.
 */
package com.dtk.lib_net.interceptor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.torbelio.shoppingguide.util.common.LoginUtil;

import java.util.Map;

/**
 * The parameters that every API call carries: the app's version and the signed-in user's token.
 */
public class InterceptorForPro {

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        params.put("version", version == null ? "" : version);
        params.put("token", LoginUtil.getToken(context));
        return params;
    }
}
