/*
 * Adds Java Serializable to BaseEntity so that subclasses such as User can be serialized.
 */
package com.pelnetro.licence.entity;

import java.io.Serializable;

public class SerialiBaseEntity extends BaseEntity implements Serializable {
}
