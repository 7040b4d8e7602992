/*
 * Builds, on first demand, a fixed in-memory table of framework component descriptions and hands
 * it out grouped by string key, together with the region tag "CN". Each entry is a
 * ServiceDescription, ApplicationDescription, BroadcastReceiverDescription, ValveDescription or
 * PackageDescription, filled through its setters and appended by insertDescription to the list
 * kept under its key. hasDescriptions and getDescriptions both call initDescriptions first, so the
 * table is filled once, by whichever of the two runs first. Both are synchronized on the instance,
 * so filling and reading never overlap. getDescriptions returns a new map holding new lists, while
 * the description objects inside them are the stored ones.
 */
package com.alipay.mobile.core.impl;

import android.support.annotation.NonNull;

import com.alipay.mobile.common.region.api.Region;
import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.PackageDescription;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Region-specific MetaInfoCfg whose content is the hard-coded table in initDescriptions; nothing
 * is read from files or resources, so any change to the registered components means editing the
 * insert calls below.
 */
public class MetaInfoConfig_CN extends MetaInfoCfg {
    /**
     * Maps a group key string to the descriptions registered under it, in insertion order. It is
     * written only by insertDescription during initDescriptions and read by the two synchronized
     * accessors. ConcurrentHashMap throws NullPointerException on a null key or value, which is
     * why insertDescription checks both before calling put.
     */
    private final Map<String, List<MicroDescription<?>>> mDescriptionMap;
    /**
     * Guards initDescriptions so the table is filled at most once per instance. It is read and
     * written only inside initDescriptions, which is reached only through the synchronized
     * accessors, so every access to it happens while the instance lock is held.
     */
    private boolean mInited = false;

    /**
     * The constructor only creates the empty map; no description is built until hasDescriptions or
     * getDescriptions is first called, so constructing the object stays cheap.
     */
    public MetaInfoConfig_CN() {
        mDescriptionMap = new ConcurrentHashMap<String, List<MicroDescription<?>>>();
    }

    /**
     * Appends one description to the list for its key and creates that list the first time the key
     * is seen. The get-then-put sequence is not atomic, but it runs only inside initDescriptions
     * under the instance lock. Duplicates are not filtered: inserting the same key twice adds two
     * entries, and the order of calls decides the list order.
     */
    private void insertDescription(String description, MicroDescription<?> descriptionInfo) {
        // A null key or a null description is dropped silently rather than failing, so a missing
        // value in the table below just leaves that entry out.
        if (description != null && description.length() >= 0 && descriptionInfo != null) {
            List<MicroDescription<?>> descriptionList = mDescriptionMap.get(description);
            // First insert for a key, for example the first call with
            // "android-phone-wallet-nebula", finds no list and creates it; every later insert for
            // the same key reuses that list.
            if (descriptionList == null) {
                descriptionList = new ArrayList<MicroDescription<?>>();
                // The list is stored before anything is added to it; because the map holds this
                // same list reference, the add on the next step still shows up in the map.
                mDescriptionMap.put(description, descriptionList);
            }
            // ArrayList keeps insertion order, so the position of each entry in its list matches
            // the order of the insert calls in initDescriptions.
            descriptionList.add(descriptionInfo);
        }
    }

    /**
     * Fills the table with one block per description: create the object, set its fields, insert it
     * under its group key. Within a key, list order follows the order of these blocks, so moving a
     * block changes the order callers see. Fields a block does not set keep whatever the
     * description class gives them by default.
     */
    private void initDescriptions() {
        if(mInited == true) return;
        // The flag is set before any entry is built. If something threw partway through, later
        // calls would return at once and keep the partial table rather than retry.
        mInited = true;
        // Service entries pair an implementation class name with the interface class name it is
        // registered under, plus lazy, surviveRegionChange and destroyWeight. This one and a few
        // others below set lazy to false, while most services set it to true.
        ServiceDescription impl001 = new ServiceDescription();
        impl001.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
        impl001.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
        impl001.setLazy(false);
        impl001.setSurviveRegionChange(false);
        impl001.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulauc", impl001);
        // Application entries carry only a class name and an app ID string; the ID is stored as
        // given and is not parsed or checked here.
        ApplicationDescription impl002 = new ApplicationDescription();
        impl002.setClassName("com.alipay.mobile.beehive.imageedit.app.ImageEditApp");
        impl002.setAppId("20000979");
        insertDescription("android-phone-wallet-beeimageedit", impl002);
        // Unlike the block above it, this service sets only lazy, so surviveRegionChange and
        // destroyWeight keep the ServiceDescription defaults; the beehive services further down
        // follow the same pattern.
        ServiceDescription impl003 = new ServiceDescription();
        impl003.setClassName("com.alipay.mobile.beehive.imageedit.service.impl.ImageEditServiceImpl");
        impl003.setInterfaceClass("com.alipay.mobile.beehive.imageedit.service.ImageEditService");
        impl003.setLazy(true);
        insertDescription("android-phone-wallet-beeimageedit", impl003);
        ServiceDescription impl004 = new ServiceDescription();
        impl004.setClassName("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl");
        impl004.setInterfaceClass("com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService");
        impl004.setLazy(true);
        impl004.setSurviveRegionChange(false);
        impl004.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", impl004);
        ServiceDescription impl005 = new ServiceDescription();
        impl005.setClassName("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl");
        impl005.setInterfaceClass("com.alipay.mobile.android.security.upgrade.service.UpdateServices");
        impl005.setLazy(true);
        impl005.setSurviveRegionChange(false);
        impl005.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", impl005);
        ServiceDescription impl006 = new ServiceDescription();
        impl006.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl");
        impl006.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager");
        impl006.setLazy(true);
        impl006.setSurviveRegionChange(false);
        impl006.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", impl006);
        ServiceDescription impl007 = new ServiceDescription();
        impl007.setClassName("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl");
        impl007.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService");
        impl007.setLazy(true);
        impl007.setSurviveRegionChange(false);
        impl007.setDestroyWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", impl007);
        // Receiver entries carry a class name, the runInSubThread flag and an array of message
        // codes; a single receiver can list several codes, as the next block does with five.
        BroadcastReceiverDescription impl008 = new BroadcastReceiverDescription();
        impl008.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
        impl008.setRunInSubThread(false);
        impl008.setMsgCode(new String[]{"com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"});
        insertDescription("android-phone-securitycommon-aliupgrade", impl008);
        BroadcastReceiverDescription impl009 = new BroadcastReceiverDescription();
        impl009.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
        impl009.setRunInSubThread(false);
        // Message codes are plain strings, and the same code may be listed by several receivers
        // under different keys; ACTIVITY_RESUME, for instance, also appears in receivers
        // registered further down.
        impl009.setMsgCode(new String[]{"com.alipay.mobile.about.UPDATE_CLIENT","com.alipay.security.login","com.alipay.mobile.LAUNCHER_STATUS_CHANGED","com.alipay.mobile.framework.ACTIVITY_DESTROY","com.alipay.mobile.framework.ACTIVITY_RESUME"});
        insertDescription("android-phone-securitycommon-aliupgrade", impl009);
        // Valve entries name a class, the pipeline it joins, the thread name it runs under and a
        // weight. This is the only valve in the table on the SECOND pipeline; most others use the
        // STARTED or INITED pipelines.
        ValveDescription impl010 = new ValveDescription();
        impl010.setClassName("com.alipay.mobile.android.security.upgrade.valve.DeletePackageValve");
        impl010.setPipelineName("com.alipay.mobile.framework.SECOND");
        impl010.setThreadName("DeletePackageValve");
        impl010.setWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", impl010);
        // Local variable names switch from three digits to four here; they are only names inside
        // this method and have no effect on the stored entries or their keys.
        ServiceDescription impl0011 = new ServiceDescription();
        impl0011.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceImpl");
        impl0011.setInterfaceClass("com.alipay.mobile.base.config.ConfigService");
        impl0011.setLazy(true);
        impl0011.setSurviveRegionChange(false);
        impl0011.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", impl0011);
        ServiceDescription impl0012 = new ServiceDescription();
        impl0012.setClassName("com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl");
        impl0012.setInterfaceClass("com.alipay.mobile.base.config.ConfigRegisterService");
        impl0012.setLazy(true);
        impl0012.setSurviveRegionChange(false);
        impl0012.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", impl0012);
        ServiceDescription impl0013 = new ServiceDescription();
        impl0013.setClassName("com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl");
        impl0013.setInterfaceClass("com.alipay.mobile.framework.service.StepDetectService");
        impl0013.setLazy(true);
        impl0013.setSurviveRegionChange(false);
        impl0013.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", impl0013);
        ServiceDescription impl0014 = new ServiceDescription();
        impl0014.setClassName("com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl");
        impl0014.setInterfaceClass("com.alipay.mobile.common.cleancache.CacheCleanerService");
        impl0014.setLazy(true);
        impl0014.setSurviveRegionChange(false);
        impl0014.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", impl0014);
        ServiceDescription impl0015 = new ServiceDescription();
        impl0015.setClassName("com.alipay.mobile.base.notify.NotifyBellServiceImpl");
        impl0015.setInterfaceClass("com.alipay.mobile.framework.service.notify.NotifyBellService");
        impl0015.setLazy(true);
        impl0015.setSurviveRegionChange(false);
        impl0015.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", impl0015);
        ServiceDescription impl0016 = new ServiceDescription();
        impl0016.setClassName("com.alipay.mobile.base.textsize.TextSizeServiceImpl");
        impl0016.setInterfaceClass("com.alipay.mobile.framework.service.textsize.TextSizeService");
        impl0016.setLazy(true);
        impl0016.setSurviveRegionChange(false);
        impl0016.setDestroyWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", impl0016);
        // A single key can mix kinds of description: this key now holds six services followed by
        // this valve, and callers receive them together in that order in one list.
        ValveDescription impl0017 = new ValveDescription();
        impl0017.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceValve");
        impl0017.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0017.setThreadName("ConfigServiceValve");
        impl0017.setWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", impl0017);
        ServiceDescription impl0018 = new ServiceDescription();
        impl0018.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
        impl0018.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
        impl0018.setLazy(false);
        impl0018.setSurviveRegionChange(false);
        impl0018.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulaappcenter", impl0018);
        ApplicationDescription impl0019 = new ApplicationDescription();
        impl0019.setClassName("com.mpaas.nebula.application.MiniOpenCardApp");
        impl0019.setAppId("20000021");
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", impl0019);
        ServiceDescription impl0020 = new ServiceDescription();
        impl0020.setClassName("com.mpaas.nebula.service.NebulaAdapterInitServiceImpl");
        impl0020.setInterfaceClass("com.mpaas.nebula.service.NebulaAdapterInitService");
        impl0020.setLazy(false);
        impl0020.setSurviveRegionChange(false);
        impl0020.setDestroyWeight(0);
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", impl0020);
        // This receiver listens for ACTIVITY_RESUME only and sits under its own key, separate from
        // the service and application registered just above under a similar key.
        BroadcastReceiverDescription impl0021 = new BroadcastReceiverDescription();
        impl0021.setClassName("com.mpaas.mpaasadapter.ConfigUpdateBroadCastReceiver");
        impl0021.setRunInSubThread(false);
        impl0021.setMsgCode(new String[]{"com.alipay.mobile.framework.ACTIVITY_RESUME"});
        insertDescription("com-mpaas-mpaasadapter-mpaasadapter", impl0021);
        ApplicationDescription impl0022 = new ApplicationDescription();
        impl0022.setClassName("com.alipay.android.shareassist.ShareAssistApp");
        impl0022.setAppId("10000012");
        insertDescription("android-phone-mobilecommon-share", impl0022);
        ServiceDescription impl0023 = new ServiceDescription();
        impl0023.setClassName("com.alipay.mobile.framework.service.impl.ShareServiceImpl");
        impl0023.setInterfaceClass("com.alipay.mobile.framework.service.ShareService");
        impl0023.setLazy(false);
        impl0023.setSurviveRegionChange(false);
        impl0023.setDestroyWeight(0);
        insertDescription("android-phone-mobilecommon-share", impl0023);
        ServiceDescription impl0024 = new ServiceDescription();
        impl0024.setClassName("com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl");
        impl0024.setInterfaceClass("com.alipay.mobile.beehive.api.BeehiveService");
        impl0024.setLazy(true);
        insertDescription("android-phone-wallet-beehive", impl0024);
        ServiceDescription impl0025 = new ServiceDescription();
        impl0025.setClassName("com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl");
        impl0025.setInterfaceClass("com.alipay.mobile.beehive.service.BeehiveTransformService");
        impl0025.setLazy(true);
        insertDescription("android-phone-wallet-beehive", impl0025);
        ServiceDescription impl0026 = new ServiceDescription();
        impl0026.setClassName("com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl");
        impl0026.setInterfaceClass("com.alipay.mobile.beehive.service.FinChannelIconService");
        impl0026.setLazy(true);
        insertDescription("android-phone-wallet-beehive", impl0026);
        ServiceDescription impl0027 = new ServiceDescription();
        impl0027.setClassName("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl");
        impl0027.setInterfaceClass("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogService");
        impl0027.setLazy(true);
        insertDescription("android-phone-wallet-beehive", impl0027);
        ServiceDescription impl0028 = new ServiceDescription();
        impl0028.setClassName("com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl");
        impl0028.setInterfaceClass("com.alipay.mobile.beehive.imagebase.service.BeeImageService");
        impl0028.setLazy(true);
        insertDescription("android-phone-wallet-beehive", impl0028);
        // Thread names are free strings; these two valves simply reuse their full class names,
        // while others use short labels.
        ValveDescription impl0029 = new ValveDescription();
        impl0029.setClassName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        impl0029.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0029.setThreadName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        impl0029.setWeight(0);
        insertDescription("android-phone-wallet-beehive", impl0029);
        ValveDescription impl0030 = new ValveDescription();
        impl0030.setClassName("com.alipay.mobile.beehive.service.app.InitTask");
        impl0030.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0030.setThreadName("com.alipay.mobile.beehive.service.app.InitTask");
        impl0030.setWeight(0);
        insertDescription("android-phone-wallet-beehive", impl0030);
        ValveDescription impl0031 = new ValveDescription();
        impl0031.setClassName("com.alipay.mobile.egg.app.EggInitTask");
        impl0031.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0031.setThreadName("EggInitTask");
        impl0031.setWeight(0);
        insertDescription("android-phone-wallet-beehive", impl0031);
        ApplicationDescription impl0032 = new ApplicationDescription();
        impl0032.setClassName("com.alipay.mobile.beehive.capture.CaptureApp");
        impl0032.setAppId("20000911");
        insertDescription("android-phone-wallet-beecapture", impl0032);
        ServiceDescription impl0033 = new ServiceDescription();
        impl0033.setClassName("com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl");
        impl0033.setInterfaceClass("com.alipay.mobile.beehive.capture.service.CaptureService");
        impl0033.setLazy(true);
        impl0033.setSurviveRegionChange(false);
        impl0033.setDestroyWeight(0);
        insertDescription("android-phone-wallet-beecapture", impl0033);
        BroadcastReceiverDescription impl0034 = new BroadcastReceiverDescription();
        impl0034.setClassName("com.mpaas.plus.Receiver");
        impl0034.setRunInSubThread(false);
        impl0034.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"});
        insertDescription("com-mpaas-plus-plus", impl0034);
        // Package entries use the class-name slot for the literal marker "package_name" and put
        // the actual package name into the info array instead of naming a class.
        PackageDescription impl0035 = new PackageDescription();
        impl0035.setClassName("package_name");
        impl0035.setInfo(new String[]{"com.alipay.android.phone.mobilecommon.dynamicrelease"});
        insertDescription("android-phone-mobilecommon-dynamicrelease", impl0035);
        ApplicationDescription impl0036 = new ApplicationDescription();
        impl0036.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.barcode.DynamicReleaseApp");
        impl0036.setAppId("21000001");
        insertDescription("android-phone-mobilecommon-dynamicrelease", impl0036);
        ApplicationDescription impl0037 = new ApplicationDescription();
        impl0037.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.bundledownload.BundleDownloadApp");
        impl0037.setAppId("21000002");
        insertDescription("android-phone-mobilecommon-dynamicrelease", impl0037);
        // This receiver lists four message codes, one of which follows a different naming pattern
        // from the framework codes; all four are stored as given in the same array.
        BroadcastReceiverDescription impl0038 = new BroadcastReceiverDescription();
        impl0038.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.RealTimeReceiver");
        impl0038.setRunInSubThread(false);
        impl0038.setMsgCode(new String[]{"com.alipay.mobile.client.CONFIG_CHANGE","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","mpaas.perf.judge.event.enterIdle"});
        insertDescription("android-phone-mobilecommon-dynamicrelease", impl0038);
        // Dynamic-release startup work goes on the INITED pipeline rather than STARTED, so it is
        // grouped with a different set of valves from the startup tasks registered above.
        ValveDescription impl0039 = new ValveDescription();
        impl0039.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.InitTask");
        impl0039.setPipelineName("com.alipay.mobile.framework.INITED");
        impl0039.setThreadName("dynamicrelease.InitTask");
        impl0039.setWeight(0);
        insertDescription("android-phone-mobilecommon-dynamicrelease", impl0039);
        ServiceDescription impl0040 = new ServiceDescription();
        impl0040.setClassName("com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl");
        impl0040.setInterfaceClass("com.alipay.mobile.h5container.service.H5ConfigService");
        impl0040.setLazy(true);
        impl0040.setSurviveRegionChange(false);
        impl0040.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulaconfig", impl0040);
        // The same H5Application class is registered six times in a row with different app IDs;
        // each call adds a separate entry, so after the next two applications and the service that
        // follow, "android-phone-wallet-nebula" holds nine entries in this order.
        ApplicationDescription impl0041 = new ApplicationDescription();
        impl0041.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        impl0041.setAppId("20000067");
        insertDescription("android-phone-wallet-nebula", impl0041);
        ApplicationDescription impl0042 = new ApplicationDescription();
        impl0042.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        impl0042.setAppId("20000095");
        insertDescription("android-phone-wallet-nebula", impl0042);
        ApplicationDescription impl0043 = new ApplicationDescription();
        impl0043.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        impl0043.setAppId("20000096");
        insertDescription("android-phone-wallet-nebula", impl0043);
        ApplicationDescription impl0044 = new ApplicationDescription();
        impl0044.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        impl0044.setAppId("20000097");
        insertDescription("android-phone-wallet-nebula", impl0044);
        ApplicationDescription impl0045 = new ApplicationDescription();
        impl0045.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        impl0045.setAppId("20000098");
        insertDescription("android-phone-wallet-nebula", impl0045);
        ApplicationDescription impl0046 = new ApplicationDescription();
        impl0046.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        impl0046.setAppId("20000099");
        insertDescription("android-phone-wallet-nebula", impl0046);
        // A different application class under the same key; it is appended after the six
        // H5Application entries, not grouped or sorted.
        ApplicationDescription impl0047 = new ApplicationDescription();
        impl0047.setClassName("com.alipay.mobile.nebulacore.wallet.H5BugMeDevApp");
        impl0047.setAppId("20001101");
        insertDescription("android-phone-wallet-nebula", impl0047);
        ApplicationDescription impl0048 = new ApplicationDescription();
        impl0048.setClassName("com.alipay.mobile.nebulacore.pushbiz.H5PushBizApp");
        impl0048.setAppId("20001111");
        insertDescription("android-phone-wallet-nebula", impl0048);
        // This service closes the nine-entry list for its key and is one of the non-lazy services.
        ServiceDescription impl0049 = new ServiceDescription();
        impl0049.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
        impl0049.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
        impl0049.setLazy(false);
        impl0049.setSurviveRegionChange(false);
        impl0049.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebula", impl0049);
        // The only valve in the table on the PORTAL_IDLE pipeline, and the only entry under its
        // key.
        ValveDescription impl0050 = new ValveDescription();
        impl0050.setClassName("com.alipay.mobile.aompfavorite.TinyFavoritePipeline");
        impl0050.setPipelineName("com.alipay.mobile.PORTAL_IDLE");
        impl0050.setThreadName("TinyAppFavoritePipeline");
        impl0050.setWeight(0);
        insertDescription("android-phone-wallet-aompfavorite", impl0050);
        ServiceDescription impl0051 = new ServiceDescription();
        impl0051.setClassName("com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl");
        impl0051.setInterfaceClass("com.alipay.mobile.bqcscanservice.BQCScanService");
        impl0051.setLazy(true);
        impl0051.setSurviveRegionChange(false);
        impl0051.setDestroyWeight(0);
        insertDescription("android-phone-scancode-bqcscanservice", impl0051);
        ServiceDescription impl0052 = new ServiceDescription();
        impl0052.setClassName("com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl");
        impl0052.setInterfaceClass("com.alipay.mobile.scan.arplatform.service.ScanBridge");
        impl0052.setLazy(true);
        impl0052.setSurviveRegionChange(false);
        impl0052.setDestroyWeight(0);
        insertDescription("android-phone-scancode-bqcscanservice", impl0052);
        ServiceDescription impl0053 = new ServiceDescription();
        impl0053.setClassName("com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl");
        impl0053.setInterfaceClass("com.alipay.mobile.mascanengine.MaScanEngineService");
        impl0053.setLazy(true);
        impl0053.setSurviveRegionChange(false);
        impl0053.setDestroyWeight(0);
        insertDescription("android-phone-scancode-mascanengine", impl0053);
        // Weights in this table range from 0 up to Integer.MAX_VALUE (2147483647); this valve uses
        // the maximum, and several other STARTED valves use 0 or 10.
        ValveDescription impl0054 = new ValveDescription();
        impl0054.setClassName("com.mpaas.mas.adapter.ClientLaunchValve");
        impl0054.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0054.setThreadName("ReportClientLaunchValve");
        impl0054.setWeight(Integer.MAX_VALUE);
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", impl0054);
        BroadcastReceiverDescription impl0055 = new BroadcastReceiverDescription();
        impl0055.setClassName("com.mpaas.mas.adapter.AppLifecycleReceiver");
        impl0055.setRunInSubThread(false);
        impl0055.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"});
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", impl0055);
        ServiceDescription impl0056 = new ServiceDescription();
        impl0056.setClassName("com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl");
        impl0056.setInterfaceClass("com.alipay.mobile.h5container.service.H5EventHandlerService");
        impl0056.setLazy(false);
        impl0056.setSurviveRegionChange(false);
        impl0056.setDestroyWeight(0);
        insertDescription("android-phone-wallet-nebulaappproxy", impl0056);
        // Weight 10 is the only weight between 0 and the values near Integer.MAX_VALUE anywhere in
        // the table.
        ValveDescription impl0057 = new ValveDescription();
        impl0057.setClassName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        impl0057.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0057.setThreadName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        impl0057.setWeight(10);
        insertDescription("android-phone-wallet-nebulaappproxy", impl0057);
        ServiceDescription impl0058 = new ServiceDescription();
        impl0058.setClassName("com.alipay.mobile.beehive.service.impl.PhotoServiceImpl");
        impl0058.setInterfaceClass("com.alipay.mobile.beehive.service.PhotoService");
        impl0058.setLazy(true);
        impl0058.setSurviveRegionChange(false);
        impl0058.setDestroyWeight(0);
        insertDescription("android-phone-wallet-beephoto", impl0058);
        BroadcastReceiverDescription impl0059 = new BroadcastReceiverDescription();
        impl0059.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.hotpatch.RealTimeReceiver");
        impl0059.setRunInSubThread(false);
        impl0059.setMsgCode(new String[]{"com.alipay.mobile.client.CONFIG_CHANGE"});
        insertDescription("android-phone-mobilecommon-cloudfix", impl0059);
        // This key pairs a receiver for CONFIG_CHANGE with a valve on the INITED pipeline at
        // weight Integer.MAX_VALUE; the receiver class here differs from the one registered under
        // the dynamic-release key although both names end in RealTimeReceiver.
        ValveDescription impl0060 = new ValveDescription();
        impl0060.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.ExceptionFilterValve");
        impl0060.setPipelineName("com.alipay.mobile.framework.INITED");
        impl0060.setThreadName("register_cloudfix_exception_filter");
        impl0060.setWeight(Integer.MAX_VALUE);
        insertDescription("android-phone-mobilecommon-cloudfix", impl0060);
        // Of the five services under "android-phone-mobilecommon-lbs", four set lazy to false and
        // only the LBSInfoService entry sets it to true.
        ServiceDescription impl0061 = new ServiceDescription();
        impl0061.setClassName("com.alipay.mobilelbs.biz.impl.GeocodeServiceImpl");
        impl0061.setInterfaceClass("com.alipay.mobile.framework.service.GeocodeService");
        impl0061.setLazy(false);
        impl0061.setSurviveRegionChange(false);
        impl0061.setDestroyWeight(0);
        insertDescription("android-phone-mobilecommon-lbs", impl0061);
        ServiceDescription impl0062 = new ServiceDescription();
        impl0062.setClassName("com.alipay.mobilelbs.biz.impl.GeofenceServiceImpl");
        impl0062.setInterfaceClass("com.alipay.mobile.framework.service.GeofenceService");
        impl0062.setLazy(false);
        impl0062.setSurviveRegionChange(false);
        impl0062.setDestroyWeight(0);
        insertDescription("android-phone-mobilecommon-lbs", impl0062);
        ServiceDescription impl0063 = new ServiceDescription();
        impl0063.setClassName("com.alipay.mobilelbs.biz.impl.IndoorLocationServiceImpl");
        impl0063.setInterfaceClass("com.alipay.mobile.framework.service.IndoorLocationService");
        impl0063.setLazy(false);
        impl0063.setSurviveRegionChange(false);
        impl0063.setDestroyWeight(0);
        insertDescription("android-phone-mobilecommon-lbs", impl0063);
        ServiceDescription impl0064 = new ServiceDescription();
        impl0064.setClassName("com.alipay.mobilelbs.biz.impl.LBSInfoServiceImpl");
        impl0064.setInterfaceClass("com.alipay.mobile.framework.service.LBSInfoService");
        impl0064.setLazy(true);
        impl0064.setSurviveRegionChange(false);
        impl0064.setDestroyWeight(0);
        insertDescription("android-phone-mobilecommon-lbs", impl0064);
        ServiceDescription impl0065 = new ServiceDescription();
        impl0065.setClassName("com.alipay.mobilelbs.biz.impl.LBSLocationManagerServiceImpl");
        impl0065.setInterfaceClass("com.alipay.mobile.framework.service.LBSLocationManagerService");
        impl0065.setLazy(false);
        impl0065.setSurviveRegionChange(false);
        impl0065.setDestroyWeight(0);
        insertDescription("android-phone-mobilecommon-lbs", impl0065);
        BroadcastReceiverDescription impl0066 = new BroadcastReceiverDescription();
        impl0066.setClassName("com.alipay.mobilelbs.biz.core.LBSLocalReceiver");
        impl0066.setRunInSubThread(false);
        impl0066.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"});
        insertDescription("android-phone-mobilecommon-lbs", impl0066);
        ServiceDescription impl0067 = new ServiceDescription();
        impl0067.setClassName("com.alipay.mobile.scansdk.service.ScanServiceImpl");
        impl0067.setInterfaceClass("com.alipay.android.phone.scancode.export.ScanService");
        impl0067.setLazy(true);
        impl0067.setSurviveRegionChange(false);
        impl0067.setDestroyWeight(0);
        insertDescription("android-phone-wallet-scanexport", impl0067);
        ServiceDescription impl0068 = new ServiceDescription();
        impl0068.setClassName("com.alipay.mobile.mpaasadapter.MPaaSAuthAdapter");
        impl0068.setInterfaceClass("com.alipay.mobile.framework.service.common.IAuthService");
        impl0068.setLazy(true);
        impl0068.setSurviveRegionChange(false);
        impl0068.setDestroyWeight(0);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", impl0068);
        ServiceDescription impl0069 = new ServiceDescription();
        impl0069.setClassName("com.alipay.mobile.mpaasadapter.SchemeServiceImpl");
        impl0069.setInterfaceClass("com.alipay.mobile.framework.service.common.SchemeService");
        impl0069.setLazy(true);
        impl0069.setSurviveRegionChange(false);
        impl0069.setDestroyWeight(0);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", impl0069);
        ServiceDescription impl0070 = new ServiceDescription();
        impl0070.setClassName("com.alipay.android.launcher.TaskDispatchServiceImpl");
        impl0070.setInterfaceClass("com.alipay.android.launcher.TaskDispatchService");
        impl0070.setLazy(true);
        impl0070.setSurviveRegionChange(false);
        impl0070.setDestroyWeight(0);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", impl0070);
        ValveDescription impl0071 = new ValveDescription();
        impl0071.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
        impl0071.setPipelineName("com.alipay.mobile.framework.INITED");
        impl0071.setThreadName("LiteProcessStarter");
        impl0071.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", impl0071);
        ValveDescription impl0072 = new ValveDescription();
        impl0072.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
        impl0072.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0072.setThreadName("LiteProcessStarter2");
        impl0072.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", impl0072);
        // This receiver block never calls setRunInSubThread, so its flag keeps the
        // BroadcastReceiverDescription default instead of the explicit false used by the other
        // receivers. It lists seven message codes, the most of any receiver here.
        BroadcastReceiverDescription impl0073 = new BroadcastReceiverDescription();
        impl0073.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
        impl0073.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED","com.alipay.mobile.framework.ACTIVITY_RESUME","com.alipay.security.logout","com.alipay.security.login","com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"});
        insertDescription("android-phone-mobilesdk-liteprocess", impl0073);
        // A second package marker in the same shape as the earlier one: "package_name" in the
        // class-name slot and the package string in the info array.
        PackageDescription impl0074 = new PackageDescription();
        impl0074.setClassName("package_name");
        impl0074.setInfo(new String[]{"com.alipay.android.phone.mobilesdk.tianyanadapter"});
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0074);
        BroadcastReceiverDescription impl0075 = new BroadcastReceiverDescription();
        impl0075.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorLocalReceiver");
        impl0075.setRunInSubThread(false);
        impl0075.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.mobile.framework.ACTIVITY_RESUME","com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED"});
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0075);
        BroadcastReceiverDescription impl0076 = new BroadcastReceiverDescription();
        impl0076.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingLocalReceiver");
        impl0076.setRunInSubThread(false);
        impl0076.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND","com.alipay.mobile.framework.USERLEAVEHINT","com.alipay.android.broadcast.SEND_FEEDBACK"});
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0076);
        // Three weights here sit just below the int limit: 2147483647 (Integer.MAX_VALUE) here,
        // 2147483646 on the next valve and 2147483645 on the one after; only the first two share
        // the STARTED pipeline, the third is on INITED.
        ValveDescription impl0077 = new ValveDescription();
        impl0077.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorPipelineValve");
        impl0077.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0077.setThreadName("MonitorPipelineValve");
        impl0077.setWeight(Integer.MAX_VALUE);
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0077);
        ValveDescription impl0078 = new ValveDescription();
        impl0078.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingPipelineValve");
        impl0078.setPipelineName("com.alipay.mobile.client.STARTED");
        impl0078.setThreadName("LoggingPipelineValve");
        impl0078.setWeight(2147483646);
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0078);
        // Written as a literal, 2147483645 equals Integer.MAX_VALUE minus 2; changing it by more
        // than 2 upward would not compile as an int literal.
        ValveDescription impl0079 = new ValveDescription();
        impl0079.setClassName("com.alipay.mobile.tianyanadapter.logging.SpmTrackerPipelineValve");
        impl0079.setPipelineName("com.alipay.mobile.framework.INITED");
        impl0079.setThreadName("SpmTrackerPipelineValve");
        impl0079.setWeight(2147483645);
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0079);
        ValveDescription impl0080 = new ValveDescription();
        impl0080.setClassName("com.alipay.mobile.tianyanadapter.logging.MainProcessStartValve");
        impl0080.setPipelineName("com.alipay.mobile.framework.INITED");
        impl0080.setThreadName("MainProcessStartValve");
        impl0080.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0080);
        ValveDescription impl0081 = new ValveDescription();
        impl0081.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingBootUploadValve");
        // The only valve in the table on the PORTAL_TABLAUNCHER_ACTIVATED pipeline; the two valves
        // after and before it on INITED use weight 0.
        impl0081.setPipelineName("com.alipay.mobile.PORTAL_TABLAUNCHER_ACTIVATED");
        impl0081.setThreadName("LoggingBootUploadValve");
        impl0081.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0081);
        ValveDescription impl0082 = new ValveDescription();
        impl0082.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingProcessStartUpValve");
        impl0082.setPipelineName("com.alipay.mobile.framework.INITED");
        impl0082.setThreadName("LoggingProcessStartUpValve");
        impl0082.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", impl0082);
    }

    /**
     * Fills the table if needed, then reports whether any key exists. Every insert call in
     * initDescriptions passes a non-null key and description, so once filled the map is non-empty
     * and this returns true.
     */
    @Override
    public synchronized boolean hasDescriptions() {
        initDescriptions();
        return mDescriptionMap.size() > 0;
    }

    /**
     * Fills the table if needed and returns a snapshot copy keyed the same way. Synchronization
     * keeps a first-time fill from racing with another caller's copy.
     */
    @Override
    public synchronized Map<String, List<MicroDescription<?>>> getDescriptions() {
        initDescriptions();
        // A new map is built on every call, so a caller that adds or removes keys or entries
        // changes only its own copy, never mDescriptionMap.
        Map<String, List<MicroDescription<?>>> allDescriptionMap = new ConcurrentHashMap<String, List<MicroDescription<?>>>();
        for (Map.Entry<String, List<MicroDescription<?>>> entry : mDescriptionMap.entrySet()) {
            String description = entry.getKey();
            List<MicroDescription<?>> descriptionList = entry.getValue();
            if (description != null && description.length() >= 0
                && descriptionList != null && descriptionList.size() >= 0) {
                // Keys from the source map are distinct, so this lookup finds nothing and a fresh
                // list is created for each key, e.g. one new nine-entry list for
                // "android-phone-wallet-nebula".
                List<MicroDescription<?>> allDescriptionList = allDescriptionMap.get(description);
                if (allDescriptionList == null) {
                    allDescriptionList = new ArrayList<MicroDescription<?>>();
                }
                // addAll copies the references, not the objects: the returned lists are
                // independent, but each MicroDescription inside them is the same instance held in
                // mDescriptionMap, so changing one through its setters changes the stored table
                // too.
                allDescriptionList.addAll(descriptionList);
                // The list is put into the result map after it is filled; for an empty source list
                // it would still be stored, giving the key an empty list.
                allDescriptionMap.put(description, allDescriptionList);
            }
        }

        // ConcurrentHashMap does not promise any iteration order, so callers should not rely on
        // key order; only the order within each list follows initDescriptions.
        return allDescriptionMap;
    }

    /**
     * Returns the constant region code "CN" without touching the table, so this method needs
     * neither initialization nor the instance lock.
     */
    @NonNull
    @Region
    public String getRegion() {
        return "CN";
    }
}
