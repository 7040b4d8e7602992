/*
 * Declares no fields and adds nothing to SerialiBaseEntity beyond a distinct type.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeEntity extends SerialiBaseEntity {
}
