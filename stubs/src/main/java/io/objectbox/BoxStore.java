// Stand-in for ObjectBox's BoxStore (io.objectbox:objectbox-java): ObjectBox's native library is not served for every
// machine this project runs on, so this keeps each entity class in a JSON file of its own directory. Not ObjectBox.
package io.objectbox;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Opens one Box per entity class over files in a directory. */
public class BoxStore {
    private final File directory;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    public BoxStore(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(entityClass, new File(directory, entityClass.getSimpleName() + ".json"));
            boxes.put(entityClass, box);
        }
        return box;
    }
}
