// Stand-in for ObjectBox's @Entity (io.objectbox:objectbox-java): ObjectBox's native library is not served for every
// machine this project runs on, so stubs/ holds a small store with the members the app calls. Not ObjectBox itself.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose objects a {@link io.objectbox.Box} keeps. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {
}
