/*
 * Stand-in for android.support.v4.util.LruCache (Android Support Library), which no registry here serves.
 * The framework's android.util.LruCache does the work (get and put are inherited).
 */
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {

    public LruCache(int maxSize) {
        super(maxSize);
    }
}
