/*
 * Receives card operation outcomes: a CardForRead, a CardForRecharge, or fixOldMan's success flag.
 */
package com.dorlabex.yearaudit.card.interf;

import com.dorlabex.yearaudit.card.bean.CardForRead;
import com.dorlabex.yearaudit.card.bean.CardForRecharge;

/**
 * 执行命令回调接口
 */
public interface IlctCallBack {
	void readCardResult(CardForRead result);

	void rechargeCardResult(CardForRecharge result);
	
	void fixOldMan(boolean isSuccess);
}
