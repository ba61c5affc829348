// Stand-in for gson-rmi (com.google.code.gsonrmi), which no registry serves: marks a method that remote callers may invoke.
package com.google.code.gsonrmi.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RMI {
}
