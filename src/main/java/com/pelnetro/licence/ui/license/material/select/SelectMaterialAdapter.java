package com.pelnetro.licence.ui.license.material.select;

import com.pelnetro.licence.entity.MaterialEntity;

/**
 * Collects the materials checked in the type pages of a selection screen: rows add and remove
 * through it, the screen overrides the two hooks.
 */
public class SelectMaterialAdapter {

    public void addMaterial(String materialTypeName, String materialTypeValue, MaterialEntity entity) {
        onAddEntity(materialTypeName, materialTypeValue, entity);
    }

    public void removeMaterial(String materialTypeName, String materialTypeValue, MaterialEntity entity) {
        onDelEntity(materialTypeName, materialTypeValue, entity);
    }

    public void onAddEntity(String materialTypeName, String materialTypeValue, MaterialEntity addingEntity) {
    }

    public void onDelEntity(String materialTypeName, String materialTypeValue, MaterialEntity delEntity) {
    }
}
