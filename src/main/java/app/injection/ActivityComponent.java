/*
 * Declares one inject overload per SDK activity, plus a getter for the Activity itself. An
 * implementation fills an activity's injected members when the activity passes itself to its
 * matching overload. No method takes a plain Activity, so only the listed classes can be passed.
 * Java picks the overload by the argument's static type.
 */
package app.injection;

import android.app.Activity;

import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.ui.CunZhengDatileActivity;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.ProveConditionActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseStateActivity;
import com.pelnetro.licence.ui.collect.MultiLicenseListActivity;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.license.AmendLicenseActivity;
import com.pelnetro.licence.ui.license.AmendLicenseCompleteActivity;
import com.pelnetro.licence.ui.license.AmendLicenseResultActivity;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.license.GrantUnitListActivity;
import com.pelnetro.licence.ui.license.HomeTrackActivity;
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
import com.pelnetro.licence.ui.license.delegate.DeathCertificateApplyActivity;
import com.pelnetro.licence.ui.license.delegate.DelegateLicenseListActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.license.material.MaterialNamedActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.license.material.MaterialTypeChooseActivity;
import com.pelnetro.licence.ui.license.material.TakePhotosActivity;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;
import com.pelnetro.licence.ui.license.print.QrcodeWelbeNiaListActivity;
import com.pelnetro.licence.ui.license.print.WelbeNiaMainActivity;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;
import com.pelnetro.licence.ui.multisign.AddSignManActivity;
import com.pelnetro.licence.ui.multisign.CountersignScheduleActivity;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.multisign.MyAgentActivity;
import com.pelnetro.licence.ui.multisign.PutianMaterialDetailActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.windowauth.MaterialSelectActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthSuessActivity;
import com.pelnetro.licence.ui.windowauth.WindowPastDueActivity;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataActivity;

/**
 * Injects each SDK activity's presenter.
 */
public interface ActivityComponent {
    /**
     * Returned as the base Activity type, so a caller that needs one of the concrete screens below
     * must cast.
     */
    Activity getActivity();

    /**
     * A subclass of any listed activity resolves at compile time to its parent's overload, so it
     * is handled as the parent type.
     */
    void inject(AuthActivity activity);

    void inject(CunZhengDatileActivity activity);

    void inject(CunZhengMainActivity activity);

    void inject(IdentityQrResuitActivity activity);

    void inject(ProveConditionActivity activity);

    void inject(CollectLicenseActivity activity);

    void inject(CollectLicenseStateActivity activity);

    void inject(MultiLicenseListActivity activity);

    void inject(EIDActivity activity);

    void inject(AmendLicenseActivity activity);

    void inject(AmendLicenseCompleteActivity activity);

    void inject(AmendLicenseResultActivity activity);

    void inject(BatchLicenseActivity activity);

    void inject(FootprintActivity activity);

    void inject(GrantUnitListActivity activity);

    void inject(HomeTrackActivity activity);

    void inject(LicenseClassifyActivity activity);

    void inject(LicenseDetailsActivity activity);

    void inject(LincenseMianActivity activity);

    void inject(MagnifyLicenseImgActivity activity);

    void inject(NewProverApplayActivity activity);

    void inject(OtherLicenseDetailActivity activity);

    void inject(ProveApplyListActivity activity);

    void inject(ProveClassifyActivity activity);

    void inject(ProveCompleteActivity activity);

    void inject(ProveCompleteInfoActivity activity);

    void inject(ProveOperaActivity activity);

    void inject(QrResultImageActivity activity);

    void inject(RepairLicenseActivity activity);

    void inject(RepairLicenseInquireActivity activity);

    void inject(RepairListActivity activity);

    void inject(SelectLicenseListActivity activity);

    void inject(WindowSupplementActivity activity);

    void inject(DeathCertificateApplyActivity activity);

    void inject(DelegateLicenseListActivity activity);

    void inject(SpecialLicenseActivity activity);

    void inject(KaoBaoClassifyActivity activity);

    void inject(KaoBaoDetailsActivity activity);

    void inject(MaterialChooseActivity activity);

    void inject(MaterialDetailActivity activity);

    void inject(MaterialDetailInfoActivity activity);

    void inject(MaterialListActivity activity);

    void inject(MaterialNamedActivity activity);

    void inject(MaterialSignerActivity activity);

    void inject(MaterialTypeChooseActivity activity);

    void inject(TakePhotosActivity activity);

    void inject(MaterialImageGalleryActivity activity);

    void inject(SelectMaterialActivity activity);

    void inject(SelectMaterialListActivity activity);

    void inject(WelbeNiaMainActivity activity);

    void inject(QrcodeWelbeNiaListActivity activity);

    void inject(AuthoMsgDeatilsActivity activity);

    void inject(AddSignManActivity activity);

    void inject(CountersignScheduleActivity activity);

    void inject(MultiSignActivity activity);

    void inject(MyAgentActivity activity);

    void inject(PutianMaterialDetailActivity activity);

    void inject(MessageAlertActivity activity);

    void inject(MaterialWebActivity activity);

    void inject(WebActivity activity);

    void inject(MaterialSelectActivity activity);

    void inject(WindowAuthActivity activity);

    void inject(WindowAuthSuessActivity activity);

    void inject(WindowPastDueActivity activity);

    void inject(WindowSelectMaterialListActivity activity);

    void inject(QRCodeActivity activity);

    void inject(WindowsQrCodeLoginActivity activity);

    void inject(ZxingActivity activity);

    /**
     * Adding an activity means adding an overload here and a matching method in every
     * implementation; a class that lacks the method fails to compile.
     */
    void inject(ZxingNoDataActivity activity);
}
