package imageloader;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Names the cache file of an image from its key (its URL). */
public interface ImageCacheFactory {

    String fileNameFor(String key);

    /** File names are the hex MD5 of the key, so any URL maps to a safe, fixed-length name. */
    static ImageCacheFactory createDefault() {
        return key -> {
            try {
                byte[] digest = MessageDigest.getInstance("MD5")
                        .digest(key.getBytes(StandardCharsets.UTF_8));
                StringBuilder name = new StringBuilder();
                for (byte b : digest) {
                    name.append(String.format("%02x", b));
                }
                return name.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
