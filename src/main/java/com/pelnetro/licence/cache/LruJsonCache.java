/*
 * Caches values under string keys in a 64-entry LruCache and mirrors each one into a file in the
 * cache directory. The file is named after the key's hashCode, and the key is written first so
 * that a read can reject a file that belongs to another key. Reads try memory, then disk, and
 * refill memory from disk. Lists pass through Gson to a JSON string and back; RxGetList reads them
 * on the io scheduler and delivers on the main thread.
 */
package com.pelnetro.licence.cache;

import android.content.Context;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Key/value cache kept in memory and written through to one file per key in the app's cache
 * directory. Strings and Serializable objects are stored as they are, lists as JSON.
 */
public final class LruJsonCache {
    /**
     * Created lazily by get and then shared by all callers.
     */
    private static LruJsonCache instance;
    private final File dir;
    /**
     * sizeOf is not overridden, so 64 counts entries. An entry evicted here still has its file,
     * and getAsObject reloads it.
     */
    private final LruCache<String, Object> memory = new LruCache<>(64);
    private final Gson gson = new Gson();

    private LruJsonCache(File dir) {
        this.dir = dir;
        // Created up front so the first put can open its file.
        dir.mkdirs();
    }

    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static synchronized LruJsonCache get(Context context) {
        if (instance == null) {
            instance = new LruJsonCache(new File(context.getCacheDir(), "LruJsonCache"));
        }
        return instance;
    }

    private File file(String key) {
        // Key a has hashCode 97, so it is stored in a file named 97. Distinct keys can share a
        // hash, which is why put writes the key before the value.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        // A null value deletes the entry instead of storing it.
        if (value == null) {
            remove(key);
            return;
        }
        memory.put(key, value);
        // A failed write is swallowed, and the value then lives only in memory until it is
        // evicted.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(key);
            out.writeObject(value);
        } catch (Exception ignore) {
        }
    }

    public synchronized Object getAsObject(String key) {
        Object value = memory.get(key);
        if (value == null) {
            File f = file(key);
            if (!f.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                // A file written for another key with the same hash gives null here and is left in
                // place.
                if (key.equals(in.readObject())) {
                    value = in.readObject();
                    memory.put(key, value);
                }
            } catch (Exception e) {
                // An unreadable file is deleted, so later reads fall straight through to null.
                f.delete();
            }
        }
        return value;
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A stored Serializable that is not a String gives null.
        return value instanceof String ? (String) value : null;
    }

    public <T> void putList(String key, List<T> list) {
        // Stores the list as a JSON String, which is what getAsString and RxGetList read back.
        put(key, gson.toJson(list));
    }

    public <T> Observable<List<T>> RxGetList(final String key, final Class cls) {
        return Observable.fromCallable(new Callable<List<T>>() {
            @Override
            public List<T> call() {
                String json = getAsString(key);
                List<T> list = json == null ? null
                        : (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
                // A missing key or a JSON null yields an empty list, never null; malformed JSON
                // throws inside the callable and reaches the subscriber's onError.
                return list != null ? list : new ArrayList<T>();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        file(key).delete();
    }

    public synchronized void clear() {
        // Clears memory and then deletes every file in the directory, including files whose keys
        // are no longer known.
        memory.evictAll();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
