/*
 * Declares no fields and adds nothing to SerialiBaseEntity beyond a distinct type.
 */
package com.pelnetro.licence.entity;

public class CertificateEntity extends SerialiBaseEntity {
}
