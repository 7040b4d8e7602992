package com.pelnetro.licence.entity;

public class BannerEntity extends SerialiBaseEntity {
}
