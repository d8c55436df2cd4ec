/*
 * Hands out the Random held in randomStorage; a non-Random stored value makes the cast throw
 * ClassCastException.
 */
package security.random;

import storage.ValueStorage;

import java.util.Random;

public final class DefaultRandomProvider extends RandomProvider {
    public final ValueStorage randomStorage = new ValueStorage(1);

    @Override
    public final Random getRandom() {
        Object value = randomStorage.get();
        return (Random) value;
    }
}
