// Stand-in for ObjectBox's Box (io.objectbox:objectbox-java); see BoxStore.java. Not ObjectBox itself.
package io.objectbox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.annotation.Id;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Objects of one entity class by id, written through to a JSON file. */
public class Box<T> {
    private final Gson gson = new Gson();
    private final Class<T> entityClass;
    private final File file;
    private final Field idField;
    private final Map<Long, T> objects = new LinkedHashMap<>();

    Box(Class<T> entityClass, File file) {
        this.entityClass = entityClass;
        this.file = file;
        this.idField = findId(entityClass);
        load();
    }

    /** Stores the object; an id of 0 gets the next free id, which is written back into the object. */
    public synchronized long put(T object) {
        long id = idOf(object);
        if (id == 0) {
            id = objects.isEmpty() ? 1 : objects.keySet().stream().mapToLong(Long::longValue).max().getAsLong() + 1;
            try {
                idField.set(object, id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        objects.put(id, object);
        save();
        return id;
    }

    public synchronized void put(List<T> list) {
        for (T object : list) put(object);
    }

    public synchronized T get(long id) {
        return objects.get(id);
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(objects.values());
    }

    public synchronized long count() {
        return objects.size();
    }

    public synchronized void remove(long id) {
        objects.remove(id);
        save();
    }

    public synchronized void removeAll() {
        objects.clear();
        save();
    }

    private long idOf(T object) {
        try {
            Object id = idField.get(object);
            return id == null ? 0 : ((Number) id).longValue();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field findId(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Id.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException(type + " has no @Id field");
    }

    private void load() {
        if (!file.exists()) return;
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, entityClass).getType());
            if (list != null) for (T object : list) objects.put(idOf(object), object);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void save() {
        try {
            Files.write(file.toPath(), gson.toJson(new ArrayList<>(objects.values())).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
