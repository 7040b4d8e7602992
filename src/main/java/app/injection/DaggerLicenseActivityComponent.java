/*
 * Attaches a presenter to each license-feature activity. Each public inject overload hands one
 * activity type to a private helper, which builds or fetches that screen's presenter and passes it
 * to ActivityMembersInjector.injectPresenter. Presenters are built from accessors of the
 * AppComponent held in dependencies, and each accessor result goes through
 * Preconditions.checkNotNull, so a null from the app-level graph fails as a NullPointerException
 * at injection time. Most presenters are new on every inject call; the Activity,
 * AmendLicensePresenter2 and MaterialDetailInfoPresenter sit behind DoubleCheck providers set up
 * by initialize, so one instance lasts as long as the component. Instances come only from Builder,
 * which requires both an ActivityModule and an AppComponent.
 */
package app.injection;

import android.app.Activity;

import api2.LicenseApi;

import com.pelnetro.licence.base.ActivityMembersInjector;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.ui.AuthPresenter2;
import com.pelnetro.licence.ui.CunZhengDatileActivity;
import com.pelnetro.licence.ui.CunZhengDatilePresenter;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.CunZhengMainPresenter;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.IdentityQrResultPresenter;
import com.pelnetro.licence.ui.ProveConditionActivity;
import com.pelnetro.licence.ui.ProveConditionPresenter;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicensePresenter;
import com.pelnetro.licence.ui.collect.CollectLicenseStateActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseStatePresenter;
import com.pelnetro.licence.ui.collect.MultiLicenseListActivity;
import com.pelnetro.licence.ui.collect.MultiLicensePresenter;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.eid.EIDPresenter;
import com.pelnetro.licence.ui.license.AmendLicenseActivity;
import com.pelnetro.licence.ui.license.AmendLicenseCompleteActivity;
import com.pelnetro.licence.ui.license.AmendLicenseCompletePresenter;
import com.pelnetro.licence.ui.license.AmendLicensePresenter;
import com.pelnetro.licence.ui.license.AmendLicenseResultActivity;
import com.pelnetro.licence.ui.license.AmendLicensePresenter2;
import com.pelnetro.licence.ui.license.AmendLicensePresenterFactory;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.BatchLicensePresenter;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.license.FootprintPresenter;
import com.pelnetro.licence.ui.license.GrantUnitListActivity;
import com.pelnetro.licence.ui.license.GrantUnitListPresenter;
import com.pelnetro.licence.ui.license.HomeTrackActivity;
import com.pelnetro.licence.ui.license.HomeTrackPresenter;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.LincenseMianActivity;
import com.pelnetro.licence.ui.license.MagnifyLicenseImgActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.OtherLicenseDetailActivity;
import com.pelnetro.licence.ui.license.ProveApplyListActivity;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.ProveCompleteActivity;
import com.pelnetro.licence.ui.license.ProveCompleteInfoActivity;
import com.pelnetro.licence.ui.license.ProveOperaActivity;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.RepairLicenseInquireActivity;
import com.pelnetro.licence.ui.license.RepairListActivity;
import com.pelnetro.licence.ui.license.SelectLicenseListActivity;
import com.pelnetro.licence.ui.license.WindowSupplementActivity;
import com.pelnetro.licence.ui.license.LincenseMianPresenter;
import com.pelnetro.licence.ui.license.MagnifyLicenseImgPresenter;
import com.pelnetro.licence.ui.license.NewProverApplyPresenter;
import com.pelnetro.licence.ui.license.OtherLicenseDetailPresenter;
import com.pelnetro.licence.ui.license.ProveApplyListPresenter;
import com.pelnetro.licence.ui.license.ProveClassifyPresenter;
import com.pelnetro.licence.ui.license.ProveCompleteInfoPresenter;
import com.pelnetro.licence.ui.license.ProveCompletePresenter;
import com.pelnetro.licence.ui.license.ProveOperaPresenter;
import com.pelnetro.licence.ui.license.QrResultImagePresenter;
import com.pelnetro.licence.ui.license.RepairLicensePresenter;
import com.pelnetro.licence.ui.license.RepairLicenseInquirePresenter;
import com.pelnetro.licence.ui.license.RepairListPresenter;
import com.pelnetro.licence.ui.license.SelectLicenseListPresenter;
import com.pelnetro.licence.ui.license.WindowSupplementPresenter;
import com.pelnetro.licence.ui.license.delegate.DeathCertificateApplyActivity;
import com.pelnetro.licence.ui.license.delegate.DeathCertificateApplyPresenter;
import com.pelnetro.licence.ui.license.delegate.DelegateLicenseListActivity;
import com.pelnetro.licence.ui.license.delegate.DelegateLicensePresenter;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicensePresenter;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyPresenter;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.license.kabao.LicenseDetailsPresenter_Factory;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.license.material.MaterialChoosePresenter;
import com.pelnetro.licence.ui.license.material.MaterialChoosePresenter_Factory;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoPresenter;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoPresenter_Factory;
import com.pelnetro.licence.ui.license.material.MaterialDetailPresenter;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.license.material.MaterialNamedActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.license.material.MaterialTypeChooseActivity;
import com.pelnetro.licence.ui.license.material.TakePhotosActivity;
import com.pelnetro.licence.ui.license.material.TakePhotosPresenter;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryPresenter;
import com.pelnetro.licence.ui.license.material.MaterialListPresenter;
import com.pelnetro.licence.ui.license.material.MaterialNamedPresenter;
import com.pelnetro.licence.ui.license.material.MaterialSignerPresenter;
import com.pelnetro.licence.ui.license.material.MaterialTypeChoosePresenter;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListPresenter;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialPresenter;
import com.pelnetro.licence.ui.license.print.WelbeNiaMainActivity;
import com.pelnetro.licence.ui.license.print.WelbeNiaMainPresenter;
import com.pelnetro.licence.ui.license.print.QrcodeWelbeNiaListActivity;
import com.pelnetro.licence.ui.license.print.QrcodeWelbeNiaListPresenter;
import com.pelnetro.licence.ui.license.LicenseClassifyPresenter;
import com.pelnetro.licence.ui.license.LicenseDetailsPresenter;
import com.pelnetro.licence.ui.license.LicensePresenterFactory;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsPresenter;
import com.pelnetro.licence.ui.multisign.AddSignManActivity;
import com.pelnetro.licence.ui.multisign.AddSignManPresenter;
import com.pelnetro.licence.ui.multisign.AgentMaterialPresenter;
import com.pelnetro.licence.ui.multisign.CountersignScheduleActivity;
import com.pelnetro.licence.ui.multisign.CountersignSchedulePresenter;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.multisign.MultiSignPresenter;
import com.pelnetro.licence.ui.multisign.MyAgentActivity;
import com.pelnetro.licence.ui.multisign.PutianMaterialDetailActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.settings.MessageAlertPresenter;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.MaterialWebPresenter;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.web.WebPresenter;
import com.pelnetro.licence.ui.windowauth.MaterialSelectActivity;
import com.pelnetro.licence.ui.windowauth.MaterialSelectPresenter;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthPresenter;
import com.pelnetro.licence.ui.windowauth.WindowAuthSuessActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthSuessPresenter;
import com.pelnetro.licence.ui.windowauth.WindowPastDueActivity;
import com.pelnetro.licence.ui.windowauth.PastDuePresenter;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.QRCodePresenter;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginActivity;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginPresenter;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataPresenter;
import com.pelnetro.licence.ui.zxing.ZxingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import module.ActivityModule;
import module.ActivityModule_ProvideActivityFactory;

/**
 * Java picks the inject overload at compile time from the declared type of the argument, so each
 * activity class reaches only the helper written for that exact type.
 */
public final class DaggerLicenseActivityComponent implements ActivityComponent {
  /**
   * App-level graph that every private presenter method reads on each call. It is final and is
   * assigned in the constructor before initialize runs, so it is never seen unset.
   */
  private final AppComponent dependencies;

  /**
   * Unscoped adapter over dependencies.cachConfigDataUtil(): each get() asks the AppComponent
   * again. In this class it is used only as an input to the AmendLicensePresenter2 factory in
   * initialize.
   */
  private Provider<CachConfigDataUtil> cachConfigProvider;

  /**
   * Unscoped adapter over dependencies.licenseApi(), shared by both scoped presenter factories
   * built in initialize.
   */
  private Provider<LicenseApi> licenseRepositoryProvider;

  /**
   * Scoped through DoubleCheck, so getActivity returns the same Activity on every call once the
   * module's factory has produced it.
   */
  private Provider<Activity> activityProvider;

  /**
   * Holds one AmendLicensePresenter2 per component. Every AmendLicenseResultActivity injected
   * through the same component receives that instance.
   */
  private Provider<AmendLicensePresenter2> licensePresenterProvider;

  /**
   * Holds one MaterialDetailInfoPresenter per component for every MaterialDetailInfoActivity
   * injected through it. Unlike the other material presenters, it is not rebuilt for each
   * injection.
   */
  private Provider<MaterialDetailInfoPresenter> materialPresenterProvider;

  /**
   * Private, so the only way in is Builder.build, which has already rejected missing arguments.
   * dependencies is stored first so that later presenter methods find it set; initialize works
   * from the parameter itself.
   */
  private DaggerLicenseActivityComponent(ActivityModule activityModuleParam,
      AppComponent dependenciesParam) {
    this.dependencies = dependenciesParam;
    initialize(activityModuleParam, dependenciesParam);
  }

  /**
   * Starting point for a component: set activityModule and appComponent on the returned Builder,
   * then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The first call runs the module's provide factory through DoubleCheck; later calls return the
   * cached Activity without asking the module again.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Built through MaterialChoosePresenter_Factory.newInstance rather than a constructor, with the
   * license API, the province API and the cache utility in that order. Java evaluates arguments
   * left to right, so a null from licenseApi() throws before provinceApi() is ever called.
   */
  private MaterialChoosePresenter materialChoosePresenter() {
    return MaterialChoosePresenter_Factory
        .newInstance(Preconditions.checkNotNull(dependencies.licenseApi(),
            "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(dependencies.provinceApi(),
                    "Cannot return null from a non-@Nullable component method"), Preconditions
                        .checkNotNull(dependencies.cachConfigDataUtil(),
                            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new presenter on every call: two MaterialDetailActivity injections give two separate
   * presenters, each built from the current licenseApi() and cachConfigDataUtil() results.
   */
  private MaterialDetailPresenter materialDetailPresenter() {
    return new MaterialDetailPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This is the material package's MaterialListPresenter, imported by simple name. The
   * windowauth.select type of the same name is built in windowSelectMaterialListPresenter and has
   * to stay fully qualified there.
   */
  private MaterialListPresenter materialListPresenter() {
    return new MaterialListPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the license API plus cache utility pair, like most material screens; the check message is
   * the text carried by the NullPointerException when either accessor returns null.
   */
  private MaterialTypeChoosePresenter materialTypeChoosePresenter() {
    return new MaterialTypeChoosePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private TakePhotosPresenter takePhotosPresenter() {
    return new TakePhotosPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MaterialNamedPresenter materialNamedPresenter() {
    return new MaterialNamedPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The argument order is reversed from its material siblings: the cache utility comes first and
   * the license API second, following this constructor's parameters, so the cache check runs
   * first.
   */
  private MaterialSignerPresenter materialSignerPresenter() {
    return new MaterialSignerPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.licenseApi(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs no license API. It takes the cache utility and the object returned by the gson()
   * accessor, and this class makes one of its two gson() calls here.
   */
  private SelectLicenseListPresenter selectLicenseListPresenter() {
    return new SelectLicenseListPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.gson(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves RepairListActivity only; each call makes one licenseApi() and one cachConfigDataUtil()
   * lookup on the AppComponent.
   */
  private RepairListPresenter repairListPresenter() {
    return new RepairListPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same two dependencies as the repair list presenter, but a separate method and a new instance
   * for each RepairLicenseInquireActivity injection.
   */
  private RepairLicenseInquirePresenter repairLicenseInquirePresenter() {
    return new RepairLicenseInquirePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes only the license API, so injecting this screen makes no cache-utility lookup.
   */
  private ProveCompleteInfoPresenter proveCompleteInfoPresenter() {
    return new ProveCompleteInfoPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only from injectLincenseMianActivity; it builds LincenseMianPresenter from the license
   * API and cache utility.
   */
  private LincenseMianPresenter lincensePresenter() {
    return new LincenseMianPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Single-dependency presenter: only cachConfigDataUtil() is consulted.
   */
  private OtherLicenseDetailPresenter otherLicenseDetailPresenter() {
    return new OtherLicenseDetailPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves MaterialSelectActivity in the windowauth package, with the usual license API and cache
   * utility pair.
   */
  private MaterialSelectPresenter materialSelectPresenter() {
    return new MaterialSelectPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves SpecialLicenseActivity; both checks run on every injection, since nothing here is
   * cached.
   */
  private SpecialLicensePresenter specialLicensePresenter() {
    return new SpecialLicensePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built for DeathCertificateApplyActivity. The method name and the presenter type differ, so
   * look up callers by the method name.
   */
  private DeathCertificateApplyPresenter deathCertificatePresenter() {
    return new DeathCertificateApplyPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds DelegateLicensePresenter for DelegateLicenseListActivity from the license API and cache
   * utility.
   */
  private DelegateLicensePresenter delegateLicenseListPresenter() {
    return new DelegateLicensePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the service() accessor instead of licenseApi(). The presenter type is PastDuePresenter,
   * and its one caller is injectWindowPastDueActivity.
   */
  private PastDuePresenter windowPastDuePresenter() {
    return new PastDuePresenter(Preconditions.checkNotNull(dependencies.service(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds WindowAuthSuessPresenter from the cache utility alone.
   */
  private WindowAuthSuessPresenter windowAuthSuccessPresenter() {
    return new WindowAuthSuessPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fully qualified because MaterialListPresenter already names the material package's type in
   * this class. This one serves WindowSelectMaterialListActivity and takes the license API and
   * cache utility.
   */
  private com.pelnetro.licence.ui.windowauth.select.MaterialListPresenter windowSelectMaterialListPresenter() {
    return new com.pelnetro.licence.ui.windowauth.select.MaterialListPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New MultiSignPresenter per injection of MultiSignActivity, built from the license API and
   * cache utility.
   */
  private MultiSignPresenter multiSignPresenter() {
    return new MultiSignPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds AgentMaterialPresenter, which is handed to MyAgentActivity; the method name follows
   * neither type exactly.
   */
  private AgentMaterialPresenter myAgentPresenter() {
    return new AgentMaterialPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fully qualified because the simple name MaterialDetailPresenter refers to the material
   * package's type. This multisign variant is used only for PutianMaterialDetailActivity.
   */
  private com.pelnetro.licence.ui.multisign.MaterialDetailPresenter putianMaterialDetailPresenter() {
    return new com.pelnetro.licence.ui.multisign.MaterialDetailPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CollectLicenseActivity's presenter, built from the license API and cache utility.
   */
  private CollectLicensePresenter collectLicensePresenter() {
    return new CollectLicensePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the license API; no cache-utility check runs for CollectLicenseStateActivity.
   */
  private CollectLicenseStatePresenter collectLicenseStatePresenter() {
    return new CollectLicenseStatePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ZxingActivity's presenter. ZxingNoDataActivity, by contrast, gets a no-argument presenter
   * built inline.
   */
  private ZxingPresenter zxingPresenter() {
    return new ZxingPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Like the past-due and message-alert presenters, this uses service() rather than licenseApi(),
   * together with the cache utility.
   */
  private QRCodePresenter qrCodePresenter() {
    return new QRCodePresenter(Preconditions.checkNotNull(dependencies.service(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves IdentityQrResuitActivity; the presenter type spells Result while the activity spells
   * Resuit.
   */
  private IdentityQrResultPresenter identityQrResultPresenter() {
    return new IdentityQrResultPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Cache utility only; no network-facing accessor is consulted for the EID screen.
   */
  private EIDPresenter eidPresenter() {
    return new EIDPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Cache utility only, unlike its list counterpart below, which also takes the license API.
   */
  private SelectMaterialPresenter selectMaterialPresenter() {
    return new SelectMaterialPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * SelectMaterialListActivity's presenter, with the license API checked before the cache utility.
   */
  private SelectMaterialListPresenter selectMaterialListPresenter() {
    return new SelectMaterialListPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new AmendLicensePresenter each time, in contrast to the scoped AmendLicensePresenter2 used
   * by the result screen.
   */
  private AmendLicensePresenter amendLicensePresenter() {
    return new AmendLicensePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * QrResultImageActivity's presenter, built from the license API and cache utility.
   */
  private QrResultImagePresenter qrResultImagePresenter() {
    return new QrResultImagePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes three dependencies, so each RepairLicenseActivity injection makes three accessor calls:
   * licenseApi(), provinceApi(), then cachConfigDataUtil(), stopping at the first null.
   */
  private RepairLicensePresenter repairLicensePresenter() {
    return new RepairLicensePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.provinceApi(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MagnifyLicenseImgActivity's presenter, which needs only the cache utility.
   */
  private MagnifyLicenseImgPresenter magnifyLicenseImgPresenter() {
    return new MagnifyLicenseImgPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ProveCompleteActivity's presenter; its sibling ProveCompleteInfoPresenter takes the license
   * API without the cache utility.
   */
  private ProveCompletePresenter proveCompletePresenter() {
    return new ProveCompletePresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses provinceApi() rather than licenseApi(), plus the cache utility.
   */
  private NewProverApplyPresenter newProverApplyPresenter() {
    return new NewProverApplyPresenter(Preconditions.checkNotNull(dependencies.provinceApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ProveApplyListActivity's presenter, built from the license API and cache utility.
   */
  private ProveApplyListPresenter proveApplyListPresenter() {
    return new ProveApplyListPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Province API and cache utility, the same pair as the new-application presenter above.
   */
  private ProveOperaPresenter proveOperaPresenter() {
    return new ProveOperaPresenter(Preconditions.checkNotNull(dependencies.provinceApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Province API only; the sole dependency check for ProveConditionActivity.
   */
  private ProveConditionPresenter proveConditionPresenter() {
    return new ProveConditionPresenter(Preconditions.checkNotNull(dependencies.provinceApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One of two presenters built from the repository() accessor; it also takes the cache utility.
   */
  private CunZhengDatilePresenter cunZhengDatilePresenter() {
    return new CunZhengDatilePresenter(Preconditions.checkNotNull(dependencies.repository(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * GrantUnitListActivity's presenter, built from the license API and cache utility.
   */
  private GrantUnitListPresenter grantUnitListPresenter() {
    return new GrantUnitListPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * KaoBaoClassifyActivity's presenter, built from the license API and cache utility.
   */
  private KaoBaoClassifyPresenter kaoBaoClassifyPresenter() {
    return new KaoBaoClassifyPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fully qualified because LicenseDetailsPresenter already names the license package's type. This
   * kabao variant comes from LicenseDetailsPresenter_Factory.newLicenseDetailsPresenter and is
   * used only for KaoBaoDetailsActivity.
   */
  private com.pelnetro.licence.ui.license.kabao.LicenseDetailsPresenter kaoBaoDetailsPresenter() {
    return LicenseDetailsPresenter_Factory
        .newLicenseDetailsPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
            "Cannot return null from a non-@Nullable component method"), Preconditions
                .checkNotNull(dependencies.cachConfigDataUtil(),
                    "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MaterialImageGalleryActivity's presenter, built from the license API and cache utility.
   */
  private MaterialImageGalleryPresenter materialImageGalleryPresenter() {
    return new MaterialImageGalleryPresenter(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Repository accessor only; no cache utility is passed to the message details presenter.
   */
  private AuthoMsgDeatilsPresenter authoMsgPresenter() {
    return new AuthoMsgDeatilsPresenter(Preconditions.checkNotNull(dependencies.repository(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MessageAlertActivity's presenter, from service() and the cache utility.
   */
  private MessageAlertPresenter messageAlertPresenter() {
    return new MessageAlertPresenter(Preconditions.checkNotNull(dependencies.service(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built through LicensePresenterFactory.newInstance rather than a constructor; it is the license
   * package's LicenseDetailsPresenter, distinct from the kabao one above.
   */
  private LicenseDetailsPresenter licenseDetailsPresenter() {
    return LicensePresenterFactory.newInstance(Preconditions.checkNotNull(dependencies.licenseApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * MaterialWebActivity's presenter needs only the cache utility, while WebActivity's presenter
   * takes none.
   */
  private MaterialWebPresenter materialWebPresenter() {
    return new MaterialWebPresenter(Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only place this class calls authApi(), which is the sole dependency of AuthPresenter2.
   */
  private AuthPresenter2 authPresenter() {
    return new AuthPresenter2(Preconditions.checkNotNull(dependencies.authApi(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes three dependencies in the order gson(), licenseApi(), cachConfigDataUtil(); this is the
   * second of the two gson() calls in this class.
   */
  private WindowAuthPresenter windowAuthPresenter() {
    return new WindowAuthPresenter(Preconditions.checkNotNull(dependencies.gson(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.licenseApi(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * HomeTrackActivity's presenter, from provinceApi() and the cache utility.
   */
  private HomeTrackPresenter homeTrackPresenter() {
    return new HomeTrackPresenter(Preconditions.checkNotNull(dependencies.provinceApi(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * WindowsQrCodeLoginActivity's presenter, from service() and the cache utility.
   */
  private WindowsQrCodeLoginPresenter windowsQrCodeLoginPresenter() {
    return new WindowsQrCodeLoginPresenter(Preconditions.checkNotNull(dependencies.service(),
        "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once, from the constructor. The two AppComponent-backed providers are assigned first
   * because the create calls below capture whatever references these fields hold at that moment;
   * moving them later would hand null providers to the factories.
   */
  private void initialize(final ActivityModule activityModuleParam,
      final AppComponent dependenciesParam) {
    // Not scoped, so the null check in its get() runs on every request.
    this.cachConfigProvider = new CachConfigProvider(dependenciesParam);
    this.licenseRepositoryProvider = new LicenseRepositoryProvider(dependenciesParam);
    // DoubleCheck memoizes the module factory's first result, which getActivity then returns.
    this.activityProvider = DoubleCheck
        .provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    // createFactory receives the license provider and then the cache provider; the scoped result
    // is read only by injectAmendLicenseResultActivity.
    this.licensePresenterProvider =
        DoubleCheck
            .provider(AmendLicensePresenterFactory.createFactory(licenseRepositoryProvider,
                cachConfigProvider));
    // Only the license provider goes in; the cache provider is not an input to this presenter's
    // factory.
    this.materialPresenterProvider =
        DoubleCheck
            .provider(MaterialDetailInfoPresenter_Factory.create(licenseRepositoryProvider));
  }

  /**
   * Every public inject overload has this shape: it delegates to a private helper and ignores the
   * instance the helper returns.
   */
  @Override
  public void inject(AuthActivity activity) {
    injectAuthActivity(activity);
  }

  /**
   * A new AuthPresenter2 is built before the handoff, so re-injecting the same activity passes a
   * different presenter object than the first time.
   */
  private AuthActivity injectAuthActivity(AuthActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, authPresenter());
    return instance;
  }

  @Override
  public void inject(CunZhengDatileActivity activity) {
    injectCunZhengDatileActivity(activity);
  }

  /**
   * The repository-backed presenter is built first; if repository() or cachConfigDataUtil()
   * returns null, the activity is never passed to ActivityMembersInjector.
   */
  private CunZhengDatileActivity injectCunZhengDatileActivity(CunZhengDatileActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, cunZhengDatilePresenter());
    return instance;
  }

  @Override
  public void inject(CunZhengMainActivity activity) {
    injectCunZhengMainActivity(activity);
  }

  /**
   * CunZhengMainPresenter takes no constructor arguments, so this injection performs none of the
   * null checks.
   */
  private CunZhengMainActivity injectCunZhengMainActivity(CunZhengMainActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new CunZhengMainPresenter());
    return instance;
  }

  @Override
  public void inject(IdentityQrResuitActivity activity) {
    injectIdentityQrResuitActivity(activity);
  }

  /**
   * IdentityQrResultPresenter is built from the license API and cache utility for each call.
   */
  private IdentityQrResuitActivity injectIdentityQrResuitActivity(IdentityQrResuitActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, identityQrResultPresenter());
    return instance;
  }

  @Override
  public void inject(ProveConditionActivity activity) {
    injectProveConditionActivity(activity);
  }

  /**
   * The only injection that relies on the province API alone.
   */
  private ProveConditionActivity injectProveConditionActivity(ProveConditionActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, proveConditionPresenter());
    return instance;
  }

  @Override
  public void inject(CollectLicenseActivity activity) {
    injectCollectLicenseActivity(activity);
  }

  /**
   * Two checks run, license API then cache utility, before the handoff.
   */
  private CollectLicenseActivity injectCollectLicenseActivity(CollectLicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, collectLicensePresenter());
    return instance;
  }

  @Override
  public void inject(CollectLicenseStateActivity activity) {
    injectCollectLicenseStateActivity(activity);
  }

  /**
   * One check runs, on the license API only.
   */
  private CollectLicenseStateActivity injectCollectLicenseStateActivity(CollectLicenseStateActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, collectLicenseStatePresenter());
    return instance;
  }

  @Override
  public void inject(MultiLicenseListActivity activity) {
    injectMultiLicenseListActivity(activity);
  }

  /**
   * MultiLicensePresenter is created directly with no dependencies from the AppComponent.
   */
  private MultiLicenseListActivity injectMultiLicenseListActivity(MultiLicenseListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new MultiLicensePresenter());
    return instance;
  }

  @Override
  public void inject(EIDActivity activity) {
    injectEIDActivity(activity);
  }

  /**
   * Cache utility only; the EID screen gets no license API from this class.
   */
  private EIDActivity injectEIDActivity(EIDActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, eidPresenter());
    return instance;
  }

  @Override
  public void inject(AmendLicenseActivity activity) {
    injectAmendLicenseActivity(activity);
  }

  /**
   * A new AmendLicensePresenter per call; compare the shared presenter used by the result screen
   * below.
   */
  private AmendLicenseActivity injectAmendLicenseActivity(AmendLicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, amendLicensePresenter());
    return instance;
  }

  @Override
  public void inject(AmendLicenseCompleteActivity activity) {
    injectAmendLicenseCompleteActivity(activity);
  }

  /**
   * AmendLicenseCompletePresenter is created directly, with no AppComponent lookups.
   */
  private AmendLicenseCompleteActivity injectAmendLicenseCompleteActivity(AmendLicenseCompleteActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new AmendLicenseCompletePresenter());
    return instance;
  }

  @Override
  public void inject(AmendLicenseResultActivity activity) {
    injectAmendLicenseResultActivity(activity);
  }

  /**
   * Uses the scoped provider. Inject two AmendLicenseResultActivity instances through one
   * component and both receive the same AmendLicensePresenter2, whereas two AmendLicenseActivity
   * injections get two distinct AmendLicensePresenter objects.
   */
  private AmendLicenseResultActivity injectAmendLicenseResultActivity(AmendLicenseResultActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, licensePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(BatchLicenseActivity activity) {
    injectBatchLicenseActivity(activity);
  }

  /**
   * BatchLicensePresenter is created inline with no arguments.
   */
  private BatchLicenseActivity injectBatchLicenseActivity(BatchLicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new BatchLicensePresenter());
    return instance;
  }

  @Override
  public void inject(FootprintActivity activity) {
    injectFootprintActivity(activity);
  }

  /**
   * FootprintPresenter is created inline, so this injection needs nothing from dependencies.
   */
  private FootprintActivity injectFootprintActivity(FootprintActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new FootprintPresenter());
    return instance;
  }

  @Override
  public void inject(GrantUnitListActivity activity) {
    injectGrantUnitListActivity(activity);
  }

  /**
   * Each call builds a GrantUnitListPresenter from the license API and cache utility.
   */
  private GrantUnitListActivity injectGrantUnitListActivity(GrantUnitListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, grantUnitListPresenter());
    return instance;
  }

  @Override
  public void inject(HomeTrackActivity activity) {
    injectHomeTrackActivity(activity);
  }

  /**
   * The presenter's two lookups go to provinceApi() and cachConfigDataUtil().
   */
  private HomeTrackActivity injectHomeTrackActivity(HomeTrackActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, homeTrackPresenter());
    return instance;
  }

  @Override
  public void inject(LicenseClassifyActivity activity) {
    injectLicenseClassifyActivity(activity);
  }

  /**
   * LicenseClassifyPresenter has no injected dependencies and is created inline.
   */
  private LicenseClassifyActivity injectLicenseClassifyActivity(LicenseClassifyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new LicenseClassifyPresenter());
    return instance;
  }

  @Override
  public void inject(LicenseDetailsActivity activity) {
    injectLicenseDetailsActivity(activity);
  }

  /**
   * Gets the license package's LicenseDetailsPresenter via LicensePresenterFactory, not the kabao
   * variant.
   */
  private LicenseDetailsActivity injectLicenseDetailsActivity(LicenseDetailsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, licenseDetailsPresenter());
    return instance;
  }

  @Override
  public void inject(LincenseMianActivity activity) {
    injectLincenseMianActivity(activity);
  }

  /**
   * Gets a new LincenseMianPresenter from lincensePresenter() on every call.
   */
  private LincenseMianActivity injectLincenseMianActivity(LincenseMianActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, lincensePresenter());
    return instance;
  }

  @Override
  public void inject(MagnifyLicenseImgActivity activity) {
    injectMagnifyLicenseImgActivity(activity);
  }

  /**
   * Only the cache utility is checked before the handoff.
   */
  private MagnifyLicenseImgActivity injectMagnifyLicenseImgActivity(MagnifyLicenseImgActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, magnifyLicenseImgPresenter());
    return instance;
  }

  @Override
  public void inject(NewProverApplayActivity activity) {
    injectNewProverApplayActivity(activity);
  }

  /**
   * The activity is spelled Applay while its presenter is NewProverApplyPresenter; both are used
   * exactly as named.
   */
  private NewProverApplayActivity injectNewProverApplayActivity(NewProverApplayActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, newProverApplyPresenter());
    return instance;
  }

  @Override
  public void inject(OtherLicenseDetailActivity activity) {
    injectOtherLicenseDetailActivity(activity);
  }

  /**
   * Gets OtherLicenseDetailPresenter, built from the cache utility alone.
   */
  private OtherLicenseDetailActivity injectOtherLicenseDetailActivity(OtherLicenseDetailActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, otherLicenseDetailPresenter());
    return instance;
  }

  @Override
  public void inject(ProveApplyListActivity activity) {
    injectProveApplyListActivity(activity);
  }

  /**
   * ProveApplyListPresenter is built new each time from the license API and cache utility.
   */
  private ProveApplyListActivity injectProveApplyListActivity(ProveApplyListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, proveApplyListPresenter());
    return instance;
  }

  @Override
  public void inject(ProveClassifyActivity activity) {
    injectProveClassifyActivity(activity);
  }

  /**
   * ProveClassifyPresenter is constructed with no arguments.
   */
  private ProveClassifyActivity injectProveClassifyActivity(ProveClassifyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new ProveClassifyPresenter());
    return instance;
  }

  @Override
  public void inject(ProveCompleteActivity activity) {
    injectProveCompleteActivity(activity);
  }

  /**
   * Gets ProveCompletePresenter, which takes the license API and cache utility.
   */
  private ProveCompleteActivity injectProveCompleteActivity(ProveCompleteActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, proveCompletePresenter());
    return instance;
  }

  @Override
  public void inject(ProveCompleteInfoActivity activity) {
    injectProveCompleteInfoActivity(activity);
  }

  /**
   * Gets ProveCompleteInfoPresenter, whose only input is the license API.
   */
  private ProveCompleteInfoActivity injectProveCompleteInfoActivity(ProveCompleteInfoActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, proveCompleteInfoPresenter());
    return instance;
  }

  @Override
  public void inject(ProveOperaActivity activity) {
    injectProveOperaActivity(activity);
  }

  /**
   * Gets ProveOperaPresenter, built from the province API and cache utility.
   */
  private ProveOperaActivity injectProveOperaActivity(ProveOperaActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, proveOperaPresenter());
    return instance;
  }

  @Override
  public void inject(QrResultImageActivity activity) {
    injectQrResultImageActivity(activity);
  }

  /**
   * Gets QrResultImagePresenter, built from the license API and cache utility.
   */
  private QrResultImageActivity injectQrResultImageActivity(QrResultImageActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, qrResultImagePresenter());
    return instance;
  }

  @Override
  public void inject(RepairLicenseActivity activity) {
    injectRepairLicenseActivity(activity);
  }

  /**
   * The three-dependency presenter; any of three null checks can stop this injection.
   */
  private RepairLicenseActivity injectRepairLicenseActivity(RepairLicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, repairLicensePresenter());
    return instance;
  }

  @Override
  public void inject(RepairLicenseInquireActivity activity) {
    injectRepairLicenseInquireActivity(activity);
  }

  /**
   * Gets RepairLicenseInquirePresenter from the license API and cache utility.
   */
  private RepairLicenseInquireActivity injectRepairLicenseInquireActivity(RepairLicenseInquireActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, repairLicenseInquirePresenter());
    return instance;
  }

  @Override
  public void inject(RepairListActivity activity) {
    injectRepairListActivity(activity);
  }

  /**
   * Gets RepairListPresenter from the license API and cache utility.
   */
  private RepairListActivity injectRepairListActivity(RepairListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, repairListPresenter());
    return instance;
  }

  @Override
  public void inject(SelectLicenseListActivity activity) {
    injectSelectLicenseListActivity(activity);
  }

  /**
   * Gets a presenter built from the cache utility and the gson() result, with no license API.
   */
  private SelectLicenseListActivity injectSelectLicenseListActivity(SelectLicenseListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, selectLicenseListPresenter());
    return instance;
  }

  @Override
  public void inject(WindowSupplementActivity activity) {
    injectWindowSupplementActivity(activity);
  }

  /**
   * WindowSupplementPresenter is created inline with no arguments.
   */
  private WindowSupplementActivity injectWindowSupplementActivity(WindowSupplementActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new WindowSupplementPresenter());
    return instance;
  }

  @Override
  public void inject(DeathCertificateApplyActivity activity) {
    injectDeathCertificateApplyActivity(activity);
  }

  /**
   * The presenter is built by deathCertificatePresenter(), whose name differs from its type.
   */
  private DeathCertificateApplyActivity injectDeathCertificateApplyActivity(DeathCertificateApplyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, deathCertificatePresenter());
    return instance;
  }

  @Override
  public void inject(DelegateLicenseListActivity activity) {
    injectDelegateLicenseListActivity(activity);
  }

  /**
   * The presenter is built by delegateLicenseListPresenter(), from the license API and cache
   * utility.
   */
  private DelegateLicenseListActivity injectDelegateLicenseListActivity(DelegateLicenseListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, delegateLicenseListPresenter());
    return instance;
  }

  @Override
  public void inject(SpecialLicenseActivity activity) {
    injectSpecialLicenseActivity(activity);
  }

  /**
   * SpecialLicensePresenter is built new on each call.
   */
  private SpecialLicenseActivity injectSpecialLicenseActivity(SpecialLicenseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, specialLicensePresenter());
    return instance;
  }

  @Override
  public void inject(KaoBaoClassifyActivity activity) {
    injectKaoBaoClassifyActivity(activity);
  }

  /**
   * KaoBaoClassifyPresenter is built from the license API and cache utility.
   */
  private KaoBaoClassifyActivity injectKaoBaoClassifyActivity(KaoBaoClassifyActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, kaoBaoClassifyPresenter());
    return instance;
  }

  @Override
  public void inject(KaoBaoDetailsActivity activity) {
    injectKaoBaoDetailsActivity(activity);
  }

  /**
   * Gets the kabao package's LicenseDetailsPresenter, built through its factory method.
   */
  private KaoBaoDetailsActivity injectKaoBaoDetailsActivity(KaoBaoDetailsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, kaoBaoDetailsPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialChooseActivity activity) {
    injectMaterialChooseActivity(activity);
  }

  /**
   * Gets the only material presenter built with three dependencies, including the province API.
   */
  private MaterialChooseActivity injectMaterialChooseActivity(MaterialChooseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialChoosePresenter());
    return instance;
  }

  @Override
  public void inject(MaterialDetailActivity activity) {
    injectMaterialDetailActivity(activity);
  }

  /**
   * Gets the material package's MaterialDetailPresenter; PutianMaterialDetailActivity uses the
   * multisign type of the same simple name.
   */
  private MaterialDetailActivity injectMaterialDetailActivity(MaterialDetailActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialDetailPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialDetailInfoActivity activity) {
    injectMaterialDetailInfoActivity(activity);
  }

  /**
   * Shares the component's single MaterialDetailInfoPresenter, so a second
   * MaterialDetailInfoActivity injected through the same component sees any state the first left
   * in it.
   */
  private MaterialDetailInfoActivity injectMaterialDetailInfoActivity(MaterialDetailInfoActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MaterialListActivity activity) {
    injectMaterialListActivity(activity);
  }

  /**
   * Gets the material package's MaterialListPresenter, not the windowauth.select one.
   */
  private MaterialListActivity injectMaterialListActivity(MaterialListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialListPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialNamedActivity activity) {
    injectMaterialNamedActivity(activity);
  }

  /**
   * Gets MaterialNamedPresenter, built from the license API and cache utility.
   */
  private MaterialNamedActivity injectMaterialNamedActivity(MaterialNamedActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialNamedPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialSignerActivity activity) {
    injectMaterialSignerActivity(activity);
  }

  /**
   * Gets MaterialSignerPresenter, whose arguments are cache first, then license API.
   */
  private MaterialSignerActivity injectMaterialSignerActivity(MaterialSignerActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialSignerPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialTypeChooseActivity activity) {
    injectMaterialTypeChooseActivity(activity);
  }

  /**
   * Gets MaterialTypeChoosePresenter, built new each time.
   */
  private MaterialTypeChooseActivity injectMaterialTypeChooseActivity(MaterialTypeChooseActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialTypeChoosePresenter());
    return instance;
  }

  @Override
  public void inject(TakePhotosActivity activity) {
    injectTakePhotosActivity(activity);
  }

  /**
   * Gets TakePhotosPresenter, built from the license API and cache utility.
   */
  private TakePhotosActivity injectTakePhotosActivity(TakePhotosActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, takePhotosPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialImageGalleryActivity activity) {
    injectMaterialImageGalleryActivity(activity);
  }

  /**
   * Gets MaterialImageGalleryPresenter from the gallery package, with the license API and cache
   * utility.
   */
  private MaterialImageGalleryActivity injectMaterialImageGalleryActivity(MaterialImageGalleryActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialImageGalleryPresenter());
    return instance;
  }

  @Override
  public void inject(SelectMaterialActivity activity) {
    injectSelectMaterialActivity(activity);
  }

  /**
   * Gets SelectMaterialPresenter, whose only input is the cache utility.
   */
  private SelectMaterialActivity injectSelectMaterialActivity(SelectMaterialActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, selectMaterialPresenter());
    return instance;
  }

  @Override
  public void inject(SelectMaterialListActivity activity) {
    injectSelectMaterialListActivity(activity);
  }

  /**
   * Gets SelectMaterialListPresenter, built from the license API and cache utility.
   */
  private SelectMaterialListActivity injectSelectMaterialListActivity(SelectMaterialListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, selectMaterialListPresenter());
    return instance;
  }

  @Override
  public void inject(WelbeNiaMainActivity activity) {
    injectWelbeNiaMainActivity(activity);
  }

  /**
   * WelbeNiaMainPresenter is constructed with no arguments.
   */
  private WelbeNiaMainActivity injectWelbeNiaMainActivity(WelbeNiaMainActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new WelbeNiaMainPresenter());
    return instance;
  }

  @Override
  public void inject(QrcodeWelbeNiaListActivity activity) {
    injectQrcodeWelbeNiaListActivity(activity);
  }

  /**
   * QrcodeWelbeNiaListPresenter is likewise created inline with no dependencies.
   */
  private QrcodeWelbeNiaListActivity injectQrcodeWelbeNiaListActivity(QrcodeWelbeNiaListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new QrcodeWelbeNiaListPresenter());
    return instance;
  }

  @Override
  public void inject(AuthoMsgDeatilsActivity activity) {
    injectAuthoMsgDeatilsActivity(activity);
  }

  /**
   * Gets the presenter built from repository() alone.
   */
  private AuthoMsgDeatilsActivity injectAuthoMsgDeatilsActivity(AuthoMsgDeatilsActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, authoMsgPresenter());
    return instance;
  }

  @Override
  public void inject(AddSignManActivity activity) {
    injectAddSignManActivity(activity);
  }

  /**
   * AddSignManPresenter is created inline, unlike most multisign presenters, which take the
   * license API.
   */
  private AddSignManActivity injectAddSignManActivity(AddSignManActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new AddSignManPresenter());
    return instance;
  }

  @Override
  public void inject(CountersignScheduleActivity activity) {
    injectCountersignScheduleActivity(activity);
  }

  /**
   * CountersignSchedulePresenter has no constructor arguments.
   */
  private CountersignScheduleActivity injectCountersignScheduleActivity(CountersignScheduleActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new CountersignSchedulePresenter());
    return instance;
  }

  @Override
  public void inject(MultiSignActivity activity) {
    injectMultiSignActivity(activity);
  }

  /**
   * Gets MultiSignPresenter from multiSignPresenter(), built from the license API and cache
   * utility.
   */
  private MultiSignActivity injectMultiSignActivity(MultiSignActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, multiSignPresenter());
    return instance;
  }

  @Override
  public void inject(MyAgentActivity activity) {
    injectMyAgentActivity(activity);
  }

  /**
   * Gets AgentMaterialPresenter, not a presenter named after MyAgent.
   */
  private MyAgentActivity injectMyAgentActivity(MyAgentActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, myAgentPresenter());
    return instance;
  }

  @Override
  public void inject(PutianMaterialDetailActivity activity) {
    injectPutianMaterialDetailActivity(activity);
  }

  /**
   * Gets the multisign package's MaterialDetailPresenter.
   */
  private PutianMaterialDetailActivity injectPutianMaterialDetailActivity(PutianMaterialDetailActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, putianMaterialDetailPresenter());
    return instance;
  }

  @Override
  public void inject(MessageAlertActivity activity) {
    injectMessageAlertActivity(activity);
  }

  /**
   * Gets MessageAlertPresenter, which relies on service() and the cache utility.
   */
  private MessageAlertActivity injectMessageAlertActivity(MessageAlertActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, messageAlertPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialWebActivity activity) {
    injectMaterialWebActivity(activity);
  }

  /**
   * Gets MaterialWebPresenter, built from the cache utility.
   */
  private MaterialWebActivity injectMaterialWebActivity(MaterialWebActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialWebPresenter());
    return instance;
  }

  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }

  /**
   * WebPresenter takes no arguments, so this is the one web screen that performs no lookups.
   */
  private WebActivity injectWebActivity(WebActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, new WebPresenter());
    return instance;
  }

  @Override
  public void inject(MaterialSelectActivity activity) {
    injectMaterialSelectActivity(activity);
  }

  /**
   * Gets the windowauth MaterialSelectPresenter, built from the license API and cache utility.
   */
  private MaterialSelectActivity injectMaterialSelectActivity(MaterialSelectActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, materialSelectPresenter());
    return instance;
  }

  @Override
  public void inject(WindowAuthActivity activity) {
    injectWindowAuthActivity(activity);
  }

  /**
   * Gets WindowAuthPresenter, built from three dependencies, gson() first.
   */
  private WindowAuthActivity injectWindowAuthActivity(WindowAuthActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, windowAuthPresenter());
    return instance;
  }

  @Override
  public void inject(WindowAuthSuessActivity activity) {
    injectWindowAuthSuessActivity(activity);
  }

  /**
   * Gets WindowAuthSuessPresenter, built from the cache utility only.
   */
  private WindowAuthSuessActivity injectWindowAuthSuessActivity(WindowAuthSuessActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, windowAuthSuccessPresenter());
    return instance;
  }

  @Override
  public void inject(WindowPastDueActivity activity) {
    injectWindowPastDueActivity(activity);
  }

  /**
   * Gets PastDuePresenter, built from service() and the cache utility.
   */
  private WindowPastDueActivity injectWindowPastDueActivity(WindowPastDueActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, windowPastDuePresenter());
    return instance;
  }

  @Override
  public void inject(WindowSelectMaterialListActivity activity) {
    injectWindowSelectMaterialListActivity(activity);
  }

  /**
   * Gets the windowauth.select MaterialListPresenter.
   */
  private WindowSelectMaterialListActivity injectWindowSelectMaterialListActivity(WindowSelectMaterialListActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, windowSelectMaterialListPresenter());
    return instance;
  }

  @Override
  public void inject(QRCodeActivity activity) {
    injectQRCodeActivity(activity);
  }

  /**
   * Gets QRCodePresenter, built from service() and the cache utility.
   */
  private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, qrCodePresenter());
    return instance;
  }

  @Override
  public void inject(WindowsQrCodeLoginActivity activity) {
    injectWindowsQrCodeLoginActivity(activity);
  }

  /**
   * Gets WindowsQrCodeLoginPresenter, built from service() and the cache utility.
   */
  private WindowsQrCodeLoginActivity injectWindowsQrCodeLoginActivity(WindowsQrCodeLoginActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, windowsQrCodeLoginPresenter());
    return instance;
  }

  @Override
  public void inject(ZxingActivity activity) {
    injectZxingActivity(activity);
  }

  /**
   * Gets ZxingPresenter, built from the license API and cache utility.
   */
  private ZxingActivity injectZxingActivity(ZxingActivity instance) {
    ActivityMembersInjector.injectPresenter(instance, zxingPresenter());
    return instance;
  }

  @Override
  public void inject(ZxingNoDataActivity activity) {
    injectZxingNoDataActivity(activity);
  }

  /**
   * ZxingNoDataPresenter is created inline with no dependencies.
   */
  private ZxingNoDataActivity injectZxingNoDataActivity(ZxingNoDataActivity instance) {
    ActivityMembersInjector.injectPresenter(instance,
        new ZxingNoDataPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. The setters may be called in any order, and a repeated call
   * overwrites the earlier value.
   */
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called; build treats null as missing.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until appComponent(...) is called; build treats null as missing.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder is obtained only through the component's static builder().
     */
    private Builder() {
    }

    /**
     * Fails through checkBuilderRequirement if either input was never set; there are no defaults.
     * Each call creates a separate component, so calling build twice gives two components with
     * separate scoped Activity and presenter instances.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLicenseActivityComponent(activityModule, appComponent);
    }

    /**
     * A null module is rejected here with a NullPointerException, before build is reached.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * A null AppComponent is rejected here, so build never receives a null dependencies value from
     * this setter.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent accessor to the Provider interface that the presenter factories take.
   * It caches nothing, so each get() calls cachConfigDataUtil() again.
   */
  private static class CachConfigProvider implements Provider<CachConfigDataUtil> {
    private final AppComponent appComponent;

    CachConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Throws a NullPointerException carrying the given message when the accessor returns null.
     */
    @Override
    public CachConfigDataUtil get() {
      return Preconditions.checkNotNull(appComponent.cachConfigDataUtil(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape as CachConfigProvider, but it returns the LicenseApi from licenseApi(),
   * uncached.
   */
  private static class LicenseRepositoryProvider implements Provider<LicenseApi> {
    private final AppComponent appComponent;

    LicenseRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Each call repeats the accessor call and the null check; caching happens only in the
     * DoubleCheck wrappers that consume this provider.
     */
    @Override
    public LicenseApi get() {
      return Preconditions.checkNotNull(appComponent.licenseApi(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
