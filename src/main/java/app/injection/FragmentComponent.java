/*
 * Contract that DaggerFragmentComponent implements: one inject overload per fragment type, plus
 * getFragment. Java picks the overload from the argument's static type, so a fragment must be
 * passed as its exact declared class to get its presenter. Adding a fragment means adding an
 * overload both here and in the implementing component.
 */
package app.injection;

import android.support.v4.app.Fragment;

import com.pelnetro.licence.ui.CunZhengListFragment;
import com.pelnetro.licence.ui.CunZhengPageFragment;
import com.pelnetro.licence.ui.license.LincenseListFragment;
import com.pelnetro.licence.ui.license.ProveLicenseListFragment;
import com.pelnetro.licence.ui.license.SelectLisenceListFragment;
import com.pelnetro.licence.ui.license.WindowAuthLincenseListFragment;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyListFragment;
import com.pelnetro.licence.ui.license.material.MaterialTypeListFragment;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialTypeListFragment;
import com.pelnetro.licence.ui.license.print.WelbeNiaListFragment;
import com.pelnetro.licence.ui.msg.LicenseMsgFragment;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialTypeListFragment;

/**
 * Injects each SDK fragment's presenter.
 */
public interface FragmentComponent {
    /**
     * Returns the fragment supplied by FragmentModule; the implementation creates it once and
     * reuses it afterwards.
     */
    Fragment getFragment();

    void inject(CunZhengPageFragment fragment);

    void inject(CunZhengListFragment fragment);

    void inject(SelectMaterialTypeListFragment fragment);

    void inject(MaterialTypeListFragment fragment);

    void inject(SelectLisenceListFragment fragment);

    void inject(ProveLicenseListFragment fragment);

    void inject(KaoBaoClassifyListFragment fragment);

    void inject(WindowAuthLincenseListFragment fragment);

    void inject(WelbeNiaListFragment fragment);

    void inject(LincenseListFragment fragment);

    void inject(LicenseMsgFragment fragment);

    void inject(WindowSelectMaterialTypeListFragment fragment);
}
