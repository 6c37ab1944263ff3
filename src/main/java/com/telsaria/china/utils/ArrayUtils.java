package com.telsaria.china.utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Null-safe helpers for arrays and collections, plus the word matching used for voice commands.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    /**
     * @return true when the collection holds at least {@code count} elements
     */
    public static boolean hasElements(Collection<?> collection, int count) {
        return collection != null && collection.size() >= count;
    }

    /**
     * @return the index of the first element equal to value, or -1
     */
    public static <T> int indexInArray(T[] array, T value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (value == null ? array[i] == null : value.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static <T> boolean isInArray(T[] array, T value) {
        return indexInArray(array, value) != -1;
    }

    public static <T> boolean isInArray(Collection<? extends T> collection, T value) {
        return collection != null && collection.contains(value);
    }

    /**
     * Voice matching: true when one of the recognised phrases contains the word.
     * Phrases are split on white space and compared case-insensitively.
     */
    public static boolean isInAnyArray(Collection<String> phrases, String word) {
        return isAllInAnyArray(phrases, new String[]{word});
    }

    /**
     * Voice matching: true when one of the recognised phrases contains every one of the words.
     * Phrases are split on white space and compared case-insensitively.
     */
    public static boolean isAllInAnyArray(Collection<String> phrases, String[] words) {
        if (phrases == null || isEmpty(words)) {
            return false;
        }
        for (String phrase : phrases) {
            if (phrase == null) {
                continue;
            }
            String[] phraseWords = phrase.toLowerCase(Locale.getDefault()).trim().split("\\s+");
            boolean all = true;
            for (String word : words) {
                if (word == null || !isInArray(phraseWords, word.toLowerCase(Locale.getDefault()).trim())) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes in place every element of {@code list} that the equalator matches with an element of
     * {@code exclude}.
     */
    public static <A, B> void excludeDuplicates(List<A> list, Collection<B> exclude, Equalator<A, B> equalator) {
        if (isEmpty(list) || isEmpty(exclude)) {
            return;
        }
        Iterator<A> iterator = list.iterator();
        while (iterator.hasNext()) {
            A item = iterator.next();
            for (B other : exclude) {
                if (equalator.equal(item, other)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
