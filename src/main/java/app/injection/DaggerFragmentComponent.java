/*
 * Creates presenters for the SDK fragments. Build it with
 * builder().fragmentModule(...).dependencies(...).build(), since build checks for both values. The
 * constructor keeps the AppComponent and wraps the module's provideFragment in a DoubleCheck
 * provider. Each inject overload then creates a fresh presenter from the AppComponent's
 * repository, licenseApi or service together with cache(), and hands it to
 * FragmentMembersInjector.injectPresenter. The component itself keeps no presenter, so injecting
 * the same fragment twice gives it a second presenter.
 */
package app.injection;

import android.support.v4.app.Fragment;

import com.pelnetro.licence.base.FragmentMembersInjector;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.ui.CunZhengListFragment;
import com.pelnetro.licence.ui.CunZhengListPresenter;
import com.pelnetro.licence.ui.CunZhengPageFragment;
import com.pelnetro.licence.ui.CunZhengPagePresenter;
import com.pelnetro.licence.ui.license.LicenseListPresenter;
import com.pelnetro.licence.ui.license.LincenseListFragment;
import com.pelnetro.licence.ui.license.ProveLicenseListFragment;
import com.pelnetro.licence.ui.license.ProveLicenseListPresenter;
import com.pelnetro.licence.ui.license.SelectLisenceListFragment;
import com.pelnetro.licence.ui.license.SelectLisenceListPresenter;
import com.pelnetro.licence.ui.license.WindowAuthLicenseListPresenter;
import com.pelnetro.licence.ui.license.WindowAuthLincenseListFragment;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyListFragment;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyListPresenter;
import com.pelnetro.licence.ui.license.material.MaterialTypeListFragment;
import com.pelnetro.licence.ui.license.material.MaterialTypeListPresenter;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialTypeListFragment;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialTypeListPresenter;
import com.pelnetro.licence.ui.license.print.WelbeNiaListFragment;
import com.pelnetro.licence.ui.license.print.WelbeNiaListPresenter;
import com.pelnetro.licence.ui.msg.LicenseMsgFragment;
import com.pelnetro.licence.ui.msg.LicenseMsgPresenter;
import com.pelnetro.licence.ui.windowauth.select.SelectMaterialTypePresenter;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialTypeListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import modules.FragmentModule;

/**
 * Fragment counterpart of DaggerLicenseActivityComponent: each inject builds a new presenter from
 * the parent's bindings.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Source of every presenter dependency; it is queried again on each inject call, so nothing from
   * it is stored in this component.
   */
  private final AppComponent dependencies;

  /**
   * Memoized by DoubleCheck: the first getFragment calls provideFragment, and later calls return
   * that same instance.
   */
  private Provider<Fragment> fragmentProvider;

  private DaggerFragmentComponent(final FragmentModule fragmentModuleParam,
      AppComponent dependenciesParam) {
    this.dependencies = dependenciesParam;
    // Lazy on purpose: provideFragment is not called while the component is built, only on the
    // first getFragment. A null from it throws NullPointerException with the message below.
    this.fragmentProvider = DoubleCheck.provider(new Provider<Fragment>() {
      @Override
      public Fragment get() {
        return Preconditions.checkNotNull(fragmentModuleParam.provideFragment(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fetched from the parent on every call rather than held in a field. A null result throws
   * NullPointerException here instead of reaching a presenter's constructor.
   */
  private CachConfigDataUtil cache() {
    return Preconditions.checkNotNull(dependencies.cachConfigDataUtil(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Fragment getFragment() {
    return fragmentProvider.get();
  }

  @Override
  public void inject(CunZhengPageFragment fragment) {
    // This is the only presenter built with no dependencies, so it gets neither the cache nor any
    // API.
    FragmentMembersInjector.injectPresenter(fragment, new CunZhengPagePresenter());
  }

  @Override
  public void inject(CunZhengListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new CunZhengListPresenter(dependencies.repository(), cache()));
  }

  @Override
  public void inject(SelectMaterialTypeListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new SelectMaterialTypeListPresenter(dependencies.licenseApi(), cache()));
  }

  @Override
  public void inject(MaterialTypeListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new MaterialTypeListPresenter(dependencies.licenseApi(), cache()));
  }

  @Override
  public void inject(SelectLisenceListFragment fragment) {
    // Argument order matters: service comes first, then licenseApi, then cache. WindowAuth and
    // WelbeNia below use the same order.
    FragmentMembersInjector.injectPresenter(fragment,
        new SelectLisenceListPresenter(dependencies.service(), dependencies.licenseApi(), cache()));
  }

  @Override
  public void inject(ProveLicenseListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new ProveLicenseListPresenter(dependencies.service(), cache()));
  }

  @Override
  public void inject(KaoBaoClassifyListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new KaoBaoClassifyListPresenter(dependencies.licenseApi(), cache()));
  }

  @Override
  public void inject(WindowAuthLincenseListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new WindowAuthLicenseListPresenter(dependencies.service(), dependencies.licenseApi(), cache()));
  }

  @Override
  public void inject(WelbeNiaListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new WelbeNiaListPresenter(dependencies.service(), dependencies.licenseApi(), cache()));
  }

  @Override
  public void inject(LincenseListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new LicenseListPresenter(dependencies.service(), cache()));
  }

  @Override
  public void inject(LicenseMsgFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new LicenseMsgPresenter(dependencies.repository(), cache()));
  }

  @Override
  public void inject(WindowSelectMaterialTypeListFragment fragment) {
    FragmentMembersInjector.injectPresenter(fragment,
        new SelectMaterialTypePresenter(dependencies.licenseApi(), cache()));
  }

  /**
   * Both setters must be called before build; each rejects null as soon as it is called.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent dependencies;

    private Builder() {
    }

    public FragmentComponent build() {
      // If either setter was skipped, build throws IllegalStateException naming the missing type.
      // A component is never half built.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, dependencies);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder dependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }
}
