/*
 * Builds a fixed catalogue of component descriptions, grouped by module name, and hands it to the
 * MetaInfoCfg base class it extends. The descriptions cover services, applications, broadcast
 * receivers, pipeline valves and package entries. The catalogue is filled lazily: the first call
 * to either synchronized query runs the private populating method. That method builds each
 * description and routes it through the insertion helper into one shared map from module name to
 * list. getDescriptions then returns a copy of that map with new lists, and hasDescriptions
 * reports whether the map has any entries. No shown method removes entries, and a repeated
 * populating call returns at once, so the contents stay fixed after the first query.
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
 * Both the catalogue map and its init flag are instance fields, so each instance builds and keeps
 * its own separate catalogue. The map is a ConcurrentHashMap, but the lists stored in it are plain
 * ArrayLists. Every path that touches them runs under this instance's monitor, through the two
 * synchronized methods.
 */
public class MetaInfoConfig extends MetaInfoCfg {

    /**
     * Set once by initDescriptions and never cleared. It is only read or written inside that
     * method, which is called only from the synchronized methods, so the instance lock orders
     * these accesses. The flag is set before the first insert. If population threw partway
     * through, later calls would return early and the map would keep only what had been inserted
     * up to that point.
     */
    private boolean mInited = false;
    // 基础数据定义
    private final Map<String, List<MicroDescription<?>>> mDescriptionMap = new ConcurrentHashMap<>();

    /**
     * Each block below builds one description, sets its class name and the fields its type needs,
     * and then calls insertDescription with a module key. Within one module, the order of these
     * calls is the order of that module's list. Changing the order of the blocks therefore changes
     * each list's order, but it does not change which module an entry belongs to.
     */
    private void initDescriptions() {
        // This check-and-set makes the population run at most once per instance. Both public
        // queries call this method first, so whichever query comes first pays the cost.
        if (mInited) {
            return;
        } else {
            mInited = true;
        }
        // A service entry pairs an implementation class name with an interface class name and
        // carries a lazy flag. In this catalogue the flag is false for several services, such as
        // this one, the app center, the H5 service and most of the location services, and true for
        // the rest. Class names are plain strings here, so nothing checks that the classes exist
        // when the catalogue is built.
        ServiceDescription ucService = new ServiceDescription();
        ucService.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
        ucService.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
        ucService.setLazy(false);
        // The module key is only a grouping string passed as the first argument. It is not derived
        // from the class name, and it is matched exactly when lists are looked up.
        insertDescription("android-phone-wallet-nebulauc", ucService);

        // An application entry pairs a class name with an app id string. The id is stored exactly
        // as written.
        ApplicationDescription imageEditApp = new ApplicationDescription();
        imageEditApp.setClassName("com.alipay.mobile.beehive.imageedit.app.ImageEditApp");
        imageEditApp.setAppId("20000979");
        // First insert under this key, so insertDescription creates a new list: [imageEditApp].
        insertDescription("android-phone-wallet-beeimageedit", imageEditApp);

        ServiceDescription imageEditService = new ServiceDescription();
        imageEditService.setClassName("com.alipay.mobile.beehive.imageedit.service.impl.ImageEditServiceImpl");
        imageEditService.setInterfaceClass("com.alipay.mobile.beehive.imageedit.service.ImageEditService");
        imageEditService.setLazy(true);
        // Same key as the app above, so the existing list grows to [imageEditApp,
        // imageEditService].
        insertDescription("android-phone-wallet-beeimageedit", imageEditService);

        // Six descriptions go under this upgrade module key in a row: four services, two receivers
        // and one valve come in order, checkVersion first and deletePackageValve last. All of them
        // land in one list in call order.
        ServiceDescription checkVersionService = new ServiceDescription();
        checkVersionService.setClassName("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl");
        checkVersionService.setInterfaceClass("com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService");
        checkVersionService.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", checkVersionService);

        ServiceDescription updateServices = new ServiceDescription();
        updateServices.setClassName("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl");
        updateServices.setInterfaceClass("com.alipay.mobile.android.security.upgrade.service.UpdateServices");
        updateServices.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", updateServices);

        // Each service pairs a class with an interface from the same package branch, one level
        // apart (download.normal.impl vs download.normal). Only the strings are stored.
        ServiceDescription externalDownloadManager = new ServiceDescription();
        externalDownloadManager.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl");
        externalDownloadManager.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager");
        externalDownloadManager.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", externalDownloadManager);

        ServiceDescription silentDownloadService = new ServiceDescription();
        silentDownloadService.setClassName("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl");
        silentDownloadService.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService");
        silentDownloadService.setLazy(true);
        insertDescription("android-phone-securitycommon-aliupgrade", silentDownloadService);

        // A receiver entry carries a class name and an array of message code strings. This one has
        // a single code.
        BroadcastReceiverDescription downloadStatusReceiver = new BroadcastReceiverDescription();
        downloadStatusReceiver.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
        String[] downloadStatusMsgCodes = new String[]{"com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"};
        downloadStatusReceiver.setMsgCode(downloadStatusMsgCodes);
        insertDescription("android-phone-securitycommon-aliupgrade", downloadStatusReceiver);

        // One receiver can carry several codes. This array holds five codes, and the same
        // ACTIVITY_RESUME code also appears on other receivers further down.
        BroadcastReceiverDescription upgradeReceiver = new BroadcastReceiverDescription();
        upgradeReceiver.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
        String[] upgradeMsgCodes = new String[]{"com.alipay.mobile.about.UPDATE_CLIENT", "com.alipay.security.login", "com.alipay.mobile.LAUNCHER_STATUS_CHANGED", "com.alipay.mobile.framework.ACTIVITY_DESTROY", "com.alipay.mobile.framework.ACTIVITY_RESUME"};
        upgradeReceiver.setMsgCode(upgradeMsgCodes);
        insertDescription("android-phone-securitycommon-aliupgrade", upgradeReceiver);

        // A valve entry names a class, a pipeline name, a thread name and an int weight. This is
        // the only valve on the framework.SECOND pipeline name, and its weight is 0.
        ValveDescription deletePackageValve = new ValveDescription();
        deletePackageValve.setClassName("com.alipay.mobile.android.security.upgrade.valve.DeletePackageValve");
        deletePackageValve.setPipelineName("com.alipay.mobile.framework.SECOND");
        deletePackageValve.setThreadName("DeletePackageValve");
        deletePackageValve.setWeight(0);
        insertDescription("android-phone-securitycommon-aliupgrade", deletePackageValve);

        // Six services and one valve follow under the commonbizservice key. The cacheCleaner
        // interface lives outside the base package, but it is still grouped here because of the
        // key argument.
        ServiceDescription configService = new ServiceDescription();
        configService.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceImpl");
        configService.setInterfaceClass("com.alipay.mobile.base.config.ConfigService");
        configService.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", configService);

        ServiceDescription configRegisterService = new ServiceDescription();
        configRegisterService.setClassName("com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl");
        configRegisterService.setInterfaceClass("com.alipay.mobile.base.config.ConfigRegisterService");
        configRegisterService.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", configRegisterService);

        ServiceDescription stepDetectService = new ServiceDescription();
        stepDetectService.setClassName("com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl");
        stepDetectService.setInterfaceClass("com.alipay.mobile.framework.service.StepDetectService");
        stepDetectService.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", stepDetectService);

        ServiceDescription cacheCleanerService = new ServiceDescription();
        cacheCleanerService.setClassName("com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl");
        cacheCleanerService.setInterfaceClass("com.alipay.mobile.common.cleancache.CacheCleanerService");
        cacheCleanerService.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", cacheCleanerService);

        ServiceDescription notifyBellService = new ServiceDescription();
        notifyBellService.setClassName("com.alipay.mobile.base.notify.NotifyBellServiceImpl");
        notifyBellService.setInterfaceClass("com.alipay.mobile.framework.service.notify.NotifyBellService");
        notifyBellService.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", notifyBellService);

        ServiceDescription textSizeService = new ServiceDescription();
        textSizeService.setClassName("com.alipay.mobile.base.textsize.TextSizeServiceImpl");
        textSizeService.setInterfaceClass("com.alipay.mobile.framework.service.textsize.TextSizeService");
        textSizeService.setLazy(true);
        insertDescription("android-phone-mobilesdk-commonbizservice", textSizeService);

        // This valve uses the client.STARTED pipeline name. That name is shared by many valves
        // below, with weights 0, 10, Integer.MAX_VALUE and Integer.MAX_VALUE - 1.
        ValveDescription configServiceValve = new ValveDescription();
        configServiceValve.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceValve");
        configServiceValve.setPipelineName("com.alipay.mobile.client.STARTED");
        configServiceValve.setThreadName("ConfigServiceValve");
        configServiceValve.setWeight(0);
        insertDescription("android-phone-mobilesdk-commonbizservice", configServiceValve);

        // The lazy flag is false here, like the UC service at the top of the method.
        ServiceDescription appCenterService = new ServiceDescription();
        appCenterService.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
        appCenterService.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
        appCenterService.setLazy(false);
        insertDescription("android-phone-wallet-nebulaappcenter", appCenterService);

        ApplicationDescription miniOpenCardApp = new ApplicationDescription();
        miniOpenCardApp.setClassName("com.mpaas.nebula.application.MiniOpenCardApp");
        miniOpenCardApp.setAppId("20000021");
        // Module keys do not follow a single naming form. This one uses a different prefix and
        // separator pattern from the android-phone keys, and because keys are compared as exact
        // strings, the two forms never merge.
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", miniOpenCardApp);

        ServiceDescription nebulaAdapterInitService = new ServiceDescription();
        nebulaAdapterInitService.setClassName("com.mpaas.nebula.service.NebulaAdapterInitServiceImpl");
        nebulaAdapterInitService.setInterfaceClass("com.mpaas.nebula.service.NebulaAdapterInitService");
        nebulaAdapterInitService.setLazy(false);
        insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", nebulaAdapterInitService);

        // This receiver carries only the ACTIVITY_RESUME code, which the upgrade receiver above
        // also carries.
        BroadcastReceiverDescription configUpdateReceiver = new BroadcastReceiverDescription();
        configUpdateReceiver.setClassName("com.mpaas.mpaasadapter.ConfigUpdateBroadCastReceiver");
        String[] configUpdateMsgCodes = new String[]{"com.alipay.mobile.framework.ACTIVITY_RESUME"};
        configUpdateReceiver.setMsgCode(configUpdateMsgCodes);
        insertDescription("com-mpaas-mpaasadapter-mpaasadapter", configUpdateReceiver);

        // One app and one service share the share module key, so that list holds [shareAssistApp,
        // shareService].
        ApplicationDescription shareAssistApp = new ApplicationDescription();
        shareAssistApp.setClassName("com.alipay.android.shareassist.ShareAssistApp");
        shareAssistApp.setAppId("10000012");
        insertDescription("android-phone-mobilecommon-share", shareAssistApp);

        ServiceDescription shareService = new ServiceDescription();
        shareService.setClassName("com.alipay.mobile.framework.service.impl.ShareServiceImpl");
        shareService.setInterfaceClass("com.alipay.mobile.framework.service.ShareService");
        shareService.setLazy(false);
        insertDescription("android-phone-mobilecommon-share", shareService);

        // The beehive key collects five services and three valves. All three valves use
        // client.STARTED with weight 0.
        ServiceDescription beehiveService = new ServiceDescription();
        beehiveService.setClassName("com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl");
        beehiveService.setInterfaceClass("com.alipay.mobile.beehive.api.BeehiveService");
        beehiveService.setLazy(true);
        insertDescription("android-phone-wallet-beehive", beehiveService);

        ServiceDescription beehiveTransformService = new ServiceDescription();
        beehiveTransformService.setClassName("com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl");
        beehiveTransformService.setInterfaceClass("com.alipay.mobile.beehive.service.BeehiveTransformService");
        beehiveTransformService.setLazy(true);
        insertDescription("android-phone-wallet-beehive", beehiveTransformService);

        ServiceDescription finChannelIconService = new ServiceDescription();
        finChannelIconService.setClassName("com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl");
        finChannelIconService.setInterfaceClass("com.alipay.mobile.beehive.service.FinChannelIconService");
        finChannelIconService.setLazy(true);
        insertDescription("android-phone-wallet-beehive", finChannelIconService);

        ServiceDescription beehiveDialogService = new ServiceDescription();
        beehiveDialogService.setClassName("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl");
        beehiveDialogService.setInterfaceClass("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogService");
        beehiveDialogService.setLazy(true);
        insertDescription("android-phone-wallet-beehive", beehiveDialogService);

        ServiceDescription beeImageService = new ServiceDescription();
        beeImageService.setClassName("com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl");
        beeImageService.setInterfaceClass("com.alipay.mobile.beehive.imagebase.service.BeeImageService");
        beeImageService.setLazy(true);
        insertDescription("android-phone-wallet-beehive", beeImageService);

        // The thread name here is the full class name, unlike the short thread names used by most
        // other valves. Two of the three beehive valves follow this pattern.
        ValveDescription compositeUiInitTask = new ValveDescription();
        compositeUiInitTask.setClassName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        compositeUiInitTask.setPipelineName("com.alipay.mobile.client.STARTED");
        compositeUiInitTask.setThreadName("com.alipay.mobile.beehive.compositeui.app.InitTask");
        compositeUiInitTask.setWeight(0);
        insertDescription("android-phone-wallet-beehive", compositeUiInitTask);

        ValveDescription beehiveServiceInitTask = new ValveDescription();
        beehiveServiceInitTask.setClassName("com.alipay.mobile.beehive.service.app.InitTask");
        beehiveServiceInitTask.setPipelineName("com.alipay.mobile.client.STARTED");
        beehiveServiceInitTask.setThreadName("com.alipay.mobile.beehive.service.app.InitTask");
        beehiveServiceInitTask.setWeight(0);
        insertDescription("android-phone-wallet-beehive", beehiveServiceInitTask);

        ValveDescription eggInitTask = new ValveDescription();
        eggInitTask.setClassName("com.alipay.mobile.egg.app.EggInitTask");
        eggInitTask.setPipelineName("com.alipay.mobile.client.STARTED");
        eggInitTask.setThreadName("EggInitTask");
        eggInitTask.setWeight(0);
        insertDescription("android-phone-wallet-beehive", eggInitTask);

        // The capture module holds an app and a service. The class names sit in different
        // subpackages, but the key is shared.
        ApplicationDescription captureApp = new ApplicationDescription();
        captureApp.setClassName("com.alipay.mobile.beehive.capture.CaptureApp");
        captureApp.setAppId("20000911");
        insertDescription("android-phone-wallet-beecapture", captureApp);

        ServiceDescription captureService = new ServiceDescription();
        captureService.setClassName("com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl");
        captureService.setInterfaceClass("com.alipay.mobile.beehive.capture.service.CaptureService");
        captureService.setLazy(true);
        insertDescription("android-phone-wallet-beecapture", captureService);

        // This receiver carries USERLEAVEHINT, the code that the largest number of receivers in
        // this catalogue carry.
        BroadcastReceiverDescription plusReceiver = new BroadcastReceiverDescription();
        plusReceiver.setClassName("com.mpaas.plus.Receiver");
        String[] plusMsgCodes = new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"};
        plusReceiver.setMsgCode(plusMsgCodes);
        insertDescription("com-mpaas-plus-plus", plusReceiver);

        // For package entries, the class name is set to the literal "package_name" and the actual
        // package string goes into the info array. The tianyan adapter entry below uses the same
        // pattern.
        PackageDescription dynamicReleasePackage = new PackageDescription();
        dynamicReleasePackage.setClassName("package_name");
        String[] dynamicReleasePackageInfo = new String[]{"com.alipay.android.phone.mobilecommon.dynamicrelease"};
        dynamicReleasePackage.setInfo(dynamicReleasePackageInfo);
        insertDescription("android-phone-mobilecommon-dynamicrelease", dynamicReleasePackage);

        // Two apps follow with consecutive id strings, 21000001 and 21000002, under the same
        // dynamicrelease key.
        ApplicationDescription dynamicReleaseApp = new ApplicationDescription();
        dynamicReleaseApp.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.barcode.DynamicReleaseApp");
        dynamicReleaseApp.setAppId("21000001");
        insertDescription("android-phone-mobilecommon-dynamicrelease", dynamicReleaseApp);

        ApplicationDescription bundleDownloadApp = new ApplicationDescription();
        bundleDownloadApp.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.bundledownload.BundleDownloadApp");
        bundleDownloadApp.setAppId("21000002");
        insertDescription("android-phone-mobilecommon-dynamicrelease", bundleDownloadApp);

        // Four codes in one array. One of them uses a different naming form from the others, and
        // each string is stored as written.
        BroadcastReceiverDescription dynamicReleaseReceiver = new BroadcastReceiverDescription();
        dynamicReleaseReceiver.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.RealTimeReceiver");
        String[] dynamicReleaseMsgCodes = new String[]{"com.alipay.mobile.client.CONFIG_CHANGE", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "mpaas.perf.judge.event.enterIdle"};
        dynamicReleaseReceiver.setMsgCode(dynamicReleaseMsgCodes);
        insertDescription("android-phone-mobilecommon-dynamicrelease", dynamicReleaseReceiver);

        // This valve uses the framework.INITED pipeline name rather than client.STARTED. INITED is
        // also used by the cloudfix, liteprocess and several tianyan valves.
        ValveDescription dynamicReleaseInitTask = new ValveDescription();
        dynamicReleaseInitTask.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.InitTask");
        dynamicReleaseInitTask.setPipelineName("com.alipay.mobile.framework.INITED");
        dynamicReleaseInitTask.setThreadName("dynamicrelease.InitTask");
        dynamicReleaseInitTask.setWeight(0);
        insertDescription("android-phone-mobilecommon-dynamicrelease", dynamicReleaseInitTask);

        ServiceDescription h5ConfigService = new ServiceDescription();
        h5ConfigService.setClassName("com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl");
        h5ConfigService.setInterfaceClass("com.alipay.mobile.h5container.service.H5ConfigService");
        h5ConfigService.setLazy(true);
        insertDescription("android-phone-wallet-nebulaconfig", h5ConfigService);

        // The same H5Application class is registered under six app ids, each as its own
        // description object. After the two apps and one service that follow, the nebula list
        // holds nine entries in call order.
        ApplicationDescription h5App20000067 = new ApplicationDescription();
        h5App20000067.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        h5App20000067.setAppId("20000067");
        insertDescription("android-phone-wallet-nebula", h5App20000067);

        ApplicationDescription h5App20000095 = new ApplicationDescription();
        h5App20000095.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        h5App20000095.setAppId("20000095");
        insertDescription("android-phone-wallet-nebula", h5App20000095);

        ApplicationDescription h5App20000096 = new ApplicationDescription();
        h5App20000096.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        h5App20000096.setAppId("20000096");
        insertDescription("android-phone-wallet-nebula", h5App20000096);

        ApplicationDescription h5App20000097 = new ApplicationDescription();
        h5App20000097.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        h5App20000097.setAppId("20000097");
        insertDescription("android-phone-wallet-nebula", h5App20000097);

        ApplicationDescription h5App20000098 = new ApplicationDescription();
        h5App20000098.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        h5App20000098.setAppId("20000098");
        insertDescription("android-phone-wallet-nebula", h5App20000098);

        ApplicationDescription h5App20000099 = new ApplicationDescription();
        h5App20000099.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
        h5App20000099.setAppId("20000099");
        insertDescription("android-phone-wallet-nebula", h5App20000099);

        ApplicationDescription bugMeDevApp = new ApplicationDescription();
        bugMeDevApp.setClassName("com.alipay.mobile.nebulacore.wallet.H5BugMeDevApp");
        bugMeDevApp.setAppId("20001101");
        insertDescription("android-phone-wallet-nebula", bugMeDevApp);

        ApplicationDescription pushBizApp = new ApplicationDescription();
        pushBizApp.setClassName("com.alipay.mobile.nebulacore.pushbiz.H5PushBizApp");
        pushBizApp.setAppId("20001111");
        insertDescription("android-phone-wallet-nebula", pushBizApp);

        ServiceDescription h5Service = new ServiceDescription();
        h5Service.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
        h5Service.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
        h5Service.setLazy(false);
        insertDescription("android-phone-wallet-nebula", h5Service);

        // This is the only valve using the PORTAL_IDLE pipeline name in this catalogue.
        ValveDescription tinyFavoriteValve = new ValveDescription();
        tinyFavoriteValve.setClassName("com.alipay.mobile.aompfavorite.TinyFavoritePipeline");
        tinyFavoriteValve.setPipelineName("com.alipay.mobile.PORTAL_IDLE");
        tinyFavoriteValve.setThreadName("TinyAppFavoritePipeline");
        tinyFavoriteValve.setWeight(0);
        insertDescription("android-phone-wallet-aompfavorite", tinyFavoriteValve);

        // The bqcscanservice key holds two services whose classes sit under different package
        // roots. Grouping follows the key argument only.
        ServiceDescription bqcScanService = new ServiceDescription();
        bqcScanService.setClassName("com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl");
        bqcScanService.setInterfaceClass("com.alipay.mobile.bqcscanservice.BQCScanService");
        bqcScanService.setLazy(true);
        insertDescription("android-phone-scancode-bqcscanservice", bqcScanService);

        ServiceDescription scanBridge = new ServiceDescription();
        scanBridge.setClassName("com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl");
        scanBridge.setInterfaceClass("com.alipay.mobile.scan.arplatform.service.ScanBridge");
        scanBridge.setLazy(true);
        insertDescription("android-phone-scancode-bqcscanservice", scanBridge);

        ServiceDescription maScanEngineService = new ServiceDescription();
        maScanEngineService.setClassName("com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl");
        maScanEngineService.setInterfaceClass("com.alipay.mobile.mascanengine.MaScanEngineService");
        maScanEngineService.setLazy(true);
        insertDescription("android-phone-scancode-mascanengine", maScanEngineService);

        // Integer.MAX_VALUE is 2147483647, the largest int, so no valve here can have a higher
        // weight. Three valves in this method use it: this one, the cloudfix exception filter and
        // the tianyan monitor valve.
        ValveDescription clientLaunchValve = new ValveDescription();
        clientLaunchValve.setClassName("com.mpaas.mas.adapter.ClientLaunchValve");
        clientLaunchValve.setPipelineName("com.alipay.mobile.client.STARTED");
        clientLaunchValve.setThreadName("ReportClientLaunchValve");
        clientLaunchValve.setWeight(Integer.MAX_VALUE);
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", clientLaunchValve);

        // This receiver carries two codes, USERLEAVEHINT and BROUGHT_TO_FOREGROUND. The
        // liteprocess and tianyan receivers also carry both.
        BroadcastReceiverDescription appLifecycleReceiver = new BroadcastReceiverDescription();
        appLifecycleReceiver.setClassName("com.mpaas.mas.adapter.AppLifecycleReceiver");
        String[] appLifecycleMsgCodes = new String[]{"com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND"};
        appLifecycleReceiver.setMsgCode(appLifecycleMsgCodes);
        insertDescription("com-mpaas-mas-adapter-mpaasmasadapter", appLifecycleReceiver);

        ServiceDescription h5EventHandlerService = new ServiceDescription();
        h5EventHandlerService.setClassName("com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl");
        h5EventHandlerService.setInterfaceClass("com.alipay.mobile.h5container.service.H5EventHandlerService");
        h5EventHandlerService.setLazy(false);
        insertDescription("android-phone-wallet-nebulaappproxy", h5EventHandlerService);

        // Its weight of 10 is the only weight in the catalogue between 0 and the near-maximum
        // values.
        ValveDescription h5ClientStartedValve = new ValveDescription();
        h5ClientStartedValve.setClassName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        h5ClientStartedValve.setPipelineName("com.alipay.mobile.client.STARTED");
        h5ClientStartedValve.setThreadName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
        h5ClientStartedValve.setWeight(10);
        insertDescription("android-phone-wallet-nebulaappproxy", h5ClientStartedValve);

        // This is a single service under its own key. It shares the package prefix
        // com.alipay.mobile.beehive.service.impl with services under the beehive key, but it is
        // grouped separately.
        ServiceDescription photoService = new ServiceDescription();
        photoService.setClassName("com.alipay.mobile.beehive.service.impl.PhotoServiceImpl");
        photoService.setInterfaceClass("com.alipay.mobile.beehive.service.PhotoService");
        photoService.setLazy(true);
        insertDescription("android-phone-wallet-beephoto", photoService);

        // The class sits in a dynamicrelease.hotpatch package but is inserted under the cloudfix
        // key. It is also a different class from the dynamicrelease RealTimeReceiver above,
        // despite the same simple name.
        BroadcastReceiverDescription hotpatchReceiver = new BroadcastReceiverDescription();
        hotpatchReceiver.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.hotpatch.RealTimeReceiver");
        String[] hotpatchMsgCodes = new String[]{"com.alipay.mobile.client.CONFIG_CHANGE"};
        hotpatchReceiver.setMsgCode(hotpatchMsgCodes);
        insertDescription("android-phone-mobilecommon-cloudfix", hotpatchReceiver);

        // This valve is in the dynamicrelease package but is grouped under cloudfix. It runs on
        // INITED with weight Integer.MAX_VALUE.
        ValveDescription exceptionFilterValve = new ValveDescription();
        exceptionFilterValve.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.ExceptionFilterValve");
        exceptionFilterValve.setPipelineName("com.alipay.mobile.framework.INITED");
        exceptionFilterValve.setThreadName("register_cloudfix_exception_filter");
        exceptionFilterValve.setWeight(Integer.MAX_VALUE);
        insertDescription("android-phone-mobilecommon-cloudfix", exceptionFilterValve);

        // Four of the five location services below set lazy to false. Only lbsInfoService sets it
        // to true.
        ServiceDescription geocodeService = new ServiceDescription();
        geocodeService.setClassName("com.alipay.mobilelbs.biz.impl.GeocodeServiceImpl");
        geocodeService.setInterfaceClass("com.alipay.mobile.framework.service.GeocodeService");
        geocodeService.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", geocodeService);

        ServiceDescription geofenceService = new ServiceDescription();
        geofenceService.setClassName("com.alipay.mobilelbs.biz.impl.GeofenceServiceImpl");
        geofenceService.setInterfaceClass("com.alipay.mobile.framework.service.GeofenceService");
        geofenceService.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", geofenceService);

        ServiceDescription indoorLocationService = new ServiceDescription();
        indoorLocationService.setClassName("com.alipay.mobilelbs.biz.impl.IndoorLocationServiceImpl");
        indoorLocationService.setInterfaceClass("com.alipay.mobile.framework.service.IndoorLocationService");
        indoorLocationService.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", indoorLocationService);

        ServiceDescription lbsInfoService = new ServiceDescription();
        lbsInfoService.setClassName("com.alipay.mobilelbs.biz.impl.LBSInfoServiceImpl");
        lbsInfoService.setInterfaceClass("com.alipay.mobile.framework.service.LBSInfoService");
        lbsInfoService.setLazy(true);
        insertDescription("android-phone-mobilecommon-lbs", lbsInfoService);

        ServiceDescription lbsLocationManagerService = new ServiceDescription();
        lbsLocationManagerService.setClassName("com.alipay.mobilelbs.biz.impl.LBSLocationManagerServiceImpl");
        lbsLocationManagerService.setInterfaceClass("com.alipay.mobile.framework.service.LBSLocationManagerService");
        lbsLocationManagerService.setLazy(false);
        insertDescription("android-phone-mobilecommon-lbs", lbsLocationManagerService);

        // USERLEAVEHINT is the only code on this receiver. The code is not exclusive, since
        // several other receivers in other modules carry it too.
        BroadcastReceiverDescription lbsLocalReceiver = new BroadcastReceiverDescription();
        lbsLocalReceiver.setClassName("com.alipay.mobilelbs.biz.core.LBSLocalReceiver");
        String[] lbsLocalMsgCodes = new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"};
        lbsLocalReceiver.setMsgCode(lbsLocalMsgCodes);
        insertDescription("android-phone-mobilecommon-lbs", lbsLocalReceiver);

        // The interface lives under a scancode.export package and the implementation under
        // scansdk. Both are stored only as strings.
        ServiceDescription scanService = new ServiceDescription();
        scanService.setClassName("com.alipay.mobile.scansdk.service.ScanServiceImpl");
        scanService.setInterfaceClass("com.alipay.android.phone.scancode.export.ScanService");
        scanService.setLazy(true);
        insertDescription("android-phone-wallet-scanexport", scanService);

        // The commonbiz adapter key holds three services. The implementation of the auth interface
        // is named as an adapter class.
        ServiceDescription authService = new ServiceDescription();
        authService.setClassName("com.alipay.mobile.mpaasadapter.MPaaSAuthAdapter");
        authService.setInterfaceClass("com.alipay.mobile.framework.service.common.IAuthService");
        authService.setLazy(true);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", authService);

        ServiceDescription schemeService = new ServiceDescription();
        schemeService.setClassName("com.alipay.mobile.mpaasadapter.SchemeServiceImpl");
        schemeService.setInterfaceClass("com.alipay.mobile.framework.service.common.SchemeService");
        schemeService.setLazy(true);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", schemeService);

        ServiceDescription taskDispatchService = new ServiceDescription();
        taskDispatchService.setClassName("com.alipay.android.launcher.TaskDispatchServiceImpl");
        taskDispatchService.setInterfaceClass("com.alipay.android.launcher.TaskDispatchService");
        taskDispatchService.setLazy(true);
        insertDescription("com-mpaas-mpaasadapter-commonbiz", taskDispatchService);

        // Both liteprocess valves have weight 0 but use different pipeline names, INITED for the
        // first and client.STARTED for the second, and each has its own thread name.
        ValveDescription liteProcessValve = new ValveDescription();
        liteProcessValve.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
        liteProcessValve.setPipelineName("com.alipay.mobile.framework.INITED");
        liteProcessValve.setThreadName("LiteProcessStarter");
        liteProcessValve.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", liteProcessValve);

        ValveDescription liteProcessValve2 = new ValveDescription();
        liteProcessValve2.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
        liteProcessValve2.setPipelineName("com.alipay.mobile.client.STARTED");
        liteProcessValve2.setThreadName("LiteProcessStarter2");
        liteProcessValve2.setWeight(0);
        insertDescription("android-phone-mobilesdk-liteprocess", liteProcessValve2);

        // Seven codes in one array, the longest list in this catalogue. It mixes framework
        // lifecycle codes with login, logout and forced-logout codes.
        BroadcastReceiverDescription hostInfoReceiver = new BroadcastReceiverDescription();
        hostInfoReceiver.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
        String[] hostInfoMsgCodes = new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.security.logout", "com.alipay.security.login", "com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"};
        hostInfoReceiver.setMsgCode(hostInfoMsgCodes);
        insertDescription("android-phone-mobilesdk-liteprocess", hostInfoReceiver);

        // This is the second package entry, with the same "package_name" class name and the
        // package string in info.
        PackageDescription tianyanAdapterPackage = new PackageDescription();
        tianyanAdapterPackage.setClassName("package_name");
        String[] tianyanAdapterPackageInfo = new String[]{"com.alipay.android.phone.mobilesdk.tianyanadapter"};
        tianyanAdapterPackage.setInfo(tianyanAdapterPackageInfo);
        insertDescription("android-phone-mobilesdk-tianyanadapter", tianyanAdapterPackage);

        // This receiver's four codes overlap with the codes on the logging receiver below. The two
        // entries are separate objects in the same list.
        BroadcastReceiverDescription monitorReceiver = new BroadcastReceiverDescription();
        monitorReceiver.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorLocalReceiver");
        String[] monitorMsgCodes = new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED"};
        monitorReceiver.setMsgCode(monitorMsgCodes);
        insertDescription("android-phone-mobilesdk-tianyanadapter", monitorReceiver);

        BroadcastReceiverDescription loggingReceiver = new BroadcastReceiverDescription();
        loggingReceiver.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingLocalReceiver");
        String[] loggingMsgCodes = new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.android.broadcast.SEND_FEEDBACK"};
        loggingReceiver.setMsgCode(loggingMsgCodes);
        insertDescription("android-phone-mobilesdk-tianyanadapter", loggingReceiver);

        // The tianyan weights step down from Integer.MAX_VALUE: monitor is 2147483647, logging is
        // 2147483646 (MAX_VALUE - 1) and spmTracker is 2147483645 (MAX_VALUE - 2). Only monitor
        // and logging share the client.STARTED name.
        ValveDescription monitorValve = new ValveDescription();
        monitorValve.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorPipelineValve");
        monitorValve.setPipelineName("com.alipay.mobile.client.STARTED");
        monitorValve.setThreadName("MonitorPipelineValve");
        monitorValve.setWeight(Integer.MAX_VALUE);
        insertDescription("android-phone-mobilesdk-tianyanadapter", monitorValve);

        ValveDescription loggingValve = new ValveDescription();
        loggingValve.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingPipelineValve");
        loggingValve.setPipelineName("com.alipay.mobile.client.STARTED");
        loggingValve.setThreadName("LoggingPipelineValve");
        loggingValve.setWeight(2147483646);
        insertDescription("android-phone-mobilesdk-tianyanadapter", loggingValve);

        // This valve sits on INITED, not STARTED, so its near-maximum weight is compared only with
        // other INITED valves such as the cloudfix filter at Integer.MAX_VALUE.
        ValveDescription spmTrackerValve = new ValveDescription();
        spmTrackerValve.setClassName("com.alipay.mobile.tianyanadapter.logging.SpmTrackerPipelineValve");
        spmTrackerValve.setPipelineName("com.alipay.mobile.framework.INITED");
        spmTrackerValve.setThreadName("SpmTrackerPipelineValve");
        spmTrackerValve.setWeight(2147483645);
        insertDescription("android-phone-mobilesdk-tianyanadapter", spmTrackerValve);

        ValveDescription mainProcessStartValve = new ValveDescription();
        mainProcessStartValve.setClassName("com.alipay.mobile.tianyanadapter.logging.MainProcessStartValve");
        mainProcessStartValve.setPipelineName("com.alipay.mobile.framework.INITED");
        mainProcessStartValve.setThreadName("MainProcessStartValve");
        mainProcessStartValve.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", mainProcessStartValve);

        // This is the only valve on the PORTAL_TABLAUNCHER_ACTIVATED pipeline name in this
        // catalogue.
        ValveDescription bootUploadValve = new ValveDescription();
        bootUploadValve.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingBootUploadValve");
        bootUploadValve.setPipelineName("com.alipay.mobile.PORTAL_TABLAUNCHER_ACTIVATED");
        bootUploadValve.setThreadName("LoggingBootUploadValve");
        bootUploadValve.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", bootUploadValve);

        // This is the last insert, closing a tianyan list of eight entries: one package entry, two
        // receivers and five valves.
        ValveDescription processStartUpValve = new ValveDescription();
        processStartUpValve.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingProcessStartUpValve");
        processStartUpValve.setPipelineName("com.alipay.mobile.framework.INITED");
        processStartUpValve.setThreadName("LoggingProcessStartUpValve");
        processStartUpValve.setWeight(0);
        insertDescription("android-phone-mobilesdk-tianyanadapter", processStartUpValve);

    }

    /**
     * Appends one description to the list for its module, and creates that list the first time a
     * key is seen. A null module or a null description is dropped without an error. An empty
     * module string is accepted as a key, because its length 0 passes the check.
     */
    private void insertDescription(String module, MicroDescription<?> description) {
        if (module == null || module.length() < 0 || description == null) {
            return;
        }
        List<MicroDescription<?>> list = mDescriptionMap.get(module);
        // The get-then-put pair is two separate map calls. It relies on running only inside
        // initDescriptions, under the instance lock, so that no second list is created for the
        // same key.
        if (list == null) {
            list = new ArrayList<>();
            mDescriptionMap.put(module, list);
        }
        // Duplicates are kept. Inserting the same description twice would place it twice in the
        // list.
        list.add(description);
    }

    /**
     * Ensures the catalogue is filled, then returns a snapshot: a new ConcurrentHashMap whose
     * lists are new ArrayLists holding the same description objects. Callers may add to or remove
     * from the returned map and lists without touching the stored catalogue. A change made to a
     * description object itself is visible through both.
     */
    @Override
    public synchronized Map<String, List<MicroDescription<?>>> getDescriptions() {
        // Populating here means the first caller gets the full catalogue without any separate init
        // call.
        initDescriptions();
        // ConcurrentHashMap does not allow null keys or values. Every key and list copied in
        // therefore comes from the non-null entries of the source map.
        Map<String, List<MicroDescription<?>>> ret = new ConcurrentHashMap<>();
        for (Map.Entry<String, List<MicroDescription<?>>> entry : mDescriptionMap.entrySet()) {
            String key = entry.getKey();
            List<MicroDescription<?>> value = entry.getValue();
            // Lists in the source map are created only when an entry is added, so each list
            // reaching this point holds at least one description.
            if (key == null || key.length() < 0 || value == null || value.size() < 0) {
                continue;
            }
            // Keys in the source map are distinct, so this lookup finds nothing and each key gets
            // a new list. For example, the beeimageedit key yields a new list [imageEditApp,
            // imageEditService].
            List<MicroDescription<?>> temp = ret.get(key);
            if (temp == null) {
                temp = new ArrayList<>();
            }
            // addAll copies references in list order, so the order of each module's list matches
            // the insert order in initDescriptions.
            temp.addAll(value);
            ret.put(key, temp);
        }
        // Iteration order of a ConcurrentHashMap does not follow insertion order, so callers
        // should not rely on the order of the modules. Only the order within each list is kept.
        return ret;
    }

    /**
     * Returns the constant "CN" on every call. It uses neither the catalogue nor the init flag, so
     * it does not trigger population.
     */
    public @NonNull
    @Region
    String getRegion() {
        return "CN";
    }

    /**
     * Runs population first, so the answer reflects the catalogue rather than an empty map that
     * was never filled.
     */
    @Override
    public synchronized boolean hasDescriptions() {
        initDescriptions();
        // After a complete run of initDescriptions this is true, since every insert there passes a
        // non-null module and description. Only an exception partway through the first population
        // could leave the map smaller.
        return mDescriptionMap.size() > 0;
    }
}
