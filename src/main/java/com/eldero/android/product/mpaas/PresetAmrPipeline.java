/*
 * When run, registers two preset offline packages with the Nebula container. Each is given by its
 * .amr file name, id and version, and h5_json.json is passed as the descriptor.
 */
package com.eldero.android.product.mpaas;

import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MPNebulaOfflineInfo;

public class PresetAmrPipeline implements Runnable {

    public void run() {
        MPNebula.loadOfflineNebula("h5_json.json",
                new MPNebulaOfflineInfo("00000000_1.0.0.2.amr", "00000000", "1.0.0.2"),
                new MPNebulaOfflineInfo("11111111_1.0.0.1.amr", "11111111", "1.0.0.1"));
    }

}
