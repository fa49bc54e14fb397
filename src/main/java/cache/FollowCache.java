/*
 * Keeps follow state per uid in one map shared across threads: update stores a FollowModel's flag,
 * and isFollowed reads it back, giving false for a uid never stored.
 */
package cache;

import com.belvinex.jiaoyou.model.FollowModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 关注状态缓存 (uid → followed), kept for the running app.
 */
public class FollowCache {

    public static final Map<Integer, Boolean> follows = new ConcurrentHashMap<>();

    public static void update(FollowModel model) {
        follows.put(model.uid, model.isFollow);
    }

    public static boolean isFollowed(int uid) {
        return Boolean.TRUE.equals(follows.get(uid));
    }
}
