/*
 * Stand-in for cn.jpush.android.api.TagAliasCallback of the JPush SDK, which Maven Central does not
 * serve. The stand-in JPushInterface never calls it (see there).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
