/*
 * Adds no fields of its own; it only gives SerialiBaseEntity a separate type.
 */
package com.pelnetro.licence.entity;

public class CheckUpdateEntity extends SerialiBaseEntity {
}
