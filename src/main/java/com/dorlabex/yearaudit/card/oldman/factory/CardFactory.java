/*
 * Each newInstance call builds a fresh CardInterfaceImpl, and the private constructor stops anyone
 * creating the factory itself.
 */
package com.dorlabex.yearaudit.card.oldman.factory;

import com.dorlabex.yearaudit.card.oldman.CardInterfaceImpl.CardInterfaceImpl;
import com.dorlabex.yearaudit.card.oldman.inter.CardInterface;

public class CardFactory {
	private CardFactory() {

	}

	public static CardInterface newInstance() {
		return new CardInterfaceImpl();
	}
}
