/*
 * Static factory that returns a fresh OrderImplement, typed as OrderInterfaces, on each call.
 */
package com.dorlabex.yearaudit.card.factory;

import com.dorlabex.yearaudit.card.imple.OrderImplement;
import com.dorlabex.yearaudit.card.interf.OrderInterfaces;

/**
 * 工厂，创建 OrderInterfaces 实现
 */
public class OrderFactory {

	public static OrderInterfaces newInstance() {
		return new OrderImplement();
	}
}
