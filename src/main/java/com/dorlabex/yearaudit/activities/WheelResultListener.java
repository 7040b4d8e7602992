/*
 * Callback from the site wheel dialog, giving the site list and the picked index.
 */
package com.dorlabex.yearaudit.activities;

import com.dorlabex.rx.reponse.PlaceListResponse;

import java.util.List;

public interface WheelResultListener {
    void update(List<PlaceListResponse.PlaceListDetail> placeList, int position);
}
