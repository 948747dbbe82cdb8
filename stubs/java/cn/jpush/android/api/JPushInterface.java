/*
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK, which Maven Central does not
 * serve. Only the members JyApplication calls. There is no push service here: setDebugMode and
 * init do nothing, and setAlias registers nothing and never calls its TagAliasCallback (no answer
 * from a push server can arrive; JyApplication ignores the answer anyway). No push is ever
 * delivered.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }
}
