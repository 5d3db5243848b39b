// Stand-in for ObjectBox's @Id (io.objectbox:objectbox-java); see Entity.java. Not ObjectBox itself.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The long field that holds an object's id; 0 means "not stored yet", and put() then assigns one. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Id {
}
