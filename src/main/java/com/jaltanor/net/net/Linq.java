/*
 * Wraps a list for chained map, forEach and first calls. map builds a new list immediately, while
 * of keeps the given list itself, so later changes to that list show through. An array is wrapped
 * with Arrays.asList, a fixed-size view over the same array.
 */
package com.jaltanor.net.net;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A small query over a list or an array; a null source is empty.
 */
public class Linq<T> {
    public interface Func<T, R> {
        R apply(T t);
    }

    public interface Action<T> {
        void apply(T t);
    }

    private final List<T> items;

    private Linq(List<T> items) {
        this.items = items;
    }

    public static <T> Linq<T> of(List<T> items) {
        return new Linq<>(items == null ? new ArrayList<>() : items);
    }

    public static <T> Linq<T> of(T[] items) {
        return of(items == null ? null : Arrays.asList(items));
    }

    public <R> Linq<R> map(Func<? super T, R> func) {
        List<R> result = new ArrayList<>();
        for (T item : items) {
            result.add(func.apply(item));
        }
        // The result is a new Linq over a new list, so mapping never changes the source; a null
        // returned by func is kept as an item.
        return new Linq<>(result);
    }

    public void forEach(Action<? super T> action) {
        for (T item : items) {
            action.apply(item);
        }
    }

    /** The first item, or null when there is none. */
    public T first() {
        return items.isEmpty() ? null : items.get(0);
    }
}
