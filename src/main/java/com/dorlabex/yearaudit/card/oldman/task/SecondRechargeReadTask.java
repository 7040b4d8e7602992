/*
 * Reads the card data needed before a recharge and hands it as a CardMessage to the callback on
 * the UI thread. readCard resets the connection and takes the physical number from the ATS. It
 * reads type and issue code from file 05, then the card number, sale data and print number after
 * LCTF300, and the old balance and count after LCTpin. It ends by running cardMessageInit with the
 * check price scaled by 100.
 */
package com.dorlabex.yearaudit.card.oldman.task;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.dorlabex.yearaudit.card.Iso7816;
import com.dorlabex.yearaudit.card.oldman.bean.CardMessage;
import com.dorlabex.yearaudit.card.oldman.callback.IReadCardCallback;
import com.dorlabex.yearaudit.card.utils.nfcStrUtil;

import java.io.IOException;

public class SecondRechargeReadTask extends AsyncTask<Tag, Void, CardMessage> {

    IReadCardCallback mCallback;
    String mCheckPrice;

    public SecondRechargeReadTask(IReadCardCallback callback,String checkPrice){
        mCallback = callback;
        this.mCheckPrice = checkPrice;
    }

    @Override
    protected CardMessage doInBackground(Tag... params) {
        CardMessage cardMessage = null;
        try {
            cardMessage = readCard(params[0]);
        }catch (Exception e){
            cardMessage = null;
        }
        return cardMessage;
    }
    @Override
    protected void onPostExecute(CardMessage cardMessage) {
        mCallback.readCard(cardMessage);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private CardMessage readCard(Tag tag) throws IOException {
        CardMessage cardMessage = new CardMessage();
        IsoDep _isoDep = IsoDep.get(tag);
        Iso7816.StdTag _7816Tag =Iso7816.StdTag.getInstance(_isoDep);
        // Closing first means connect starts from a closed state even if the tag was left
        // connected.
        _7816Tag.close();
        _7816Tag.connect();

        String ats = nfcStrUtil.getATS(_isoDep.getHistoricalBytes());
        // Characters 16 to 23 of the ATS string, upper-cased, form the 8-character physical
        // number.
        String in_phy_no = ats.substring(16, 24).toUpperCase();

        byte[] bytes05 = _7816Tag.LCTFile05Byte();
        cardMessage.setCard_main_type(_7816Tag.getCardMainType(bytes05));
        cardMessage.setCard_sub_type(_7816Tag.getCardSubType(bytes05));
        cardMessage.setIssueCode(_7816Tag.getHairpinCode(bytes05));
        // City and trade codes are fixed values here, not read from the card.
        cardMessage.setCity_code("4500");
        cardMessage.setTrade_code("0000");

        _7816Tag.LCTF300();
        String in_logic_no = _7816Tag.getCardNo();
        _7816Tag.getCardSaleMessage(cardMessage);
        String in_print_no = _7816Tag.getInPrintNo();

        cardMessage.setIn_logic_no(in_logic_no);
        cardMessage.setIn_phy_no(in_phy_no);
        cardMessage.setIn_print_no(in_print_no);
        _7816Tag.LWallet1001();

        _7816Tag.LCTpin();

        String balance_before = _7816Tag.getMonthBalaOld();
        cardMessage.setBalance_before(balance_before);
        String receive_count = _7816Tag.getCCount07();
        cardMessage.setC_ount(receive_count);

        StringBuffer transaction_amount = new StringBuffer();
        // The price string is parsed as an integer and multiplied by 100, so "30" becomes "3000";
        // that string is the amount given to cardMessageInit.
        transaction_amount.append(Integer.parseInt(mCheckPrice)*100);

        // LCTpin is issued again so that it comes directly before cardMessageInit, after the
        // balance and count reads.
        _7816Tag.LCTpin();
        _7816Tag.cardMessageInit(transaction_amount.toString(), cardMessage);
        cardMessage.setKey_version("01");//密钥版本号
        System.out.println("cardMessage::" + cardMessage.toString());
        return cardMessage;
    }
}
