/*
 * Exposes one shared Tag instance as the constant TAG to anything that implements Constants.
 */
package app.media.player.control;

public interface Constants {

    Tag TAG = Tag.INSTANCE;

    // Singleton for Tag
    final class Tag {

        public static final Tag INSTANCE = new Tag();

        private Tag() {

        }

    }

}
