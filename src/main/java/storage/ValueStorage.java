package storage;

import java.util.Random;

/**
 * Per-thread value. kind 1 starts each thread with its own Random; other kinds start with null.
 */
public final class ValueStorage extends ThreadLocal<Object> {
    public final int kind;

    public ValueStorage(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        if (kind == 1) {
            return new Random();
        }
        return null;
    }
}
