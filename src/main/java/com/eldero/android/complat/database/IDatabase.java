/*
 * Declares a generic data access contract over greenDAO: single and batch (InTx) writes, deletes
 * by entity or key, loads, raw where-clause queries, and access to the underlying AbstractDao.
 */
package com.eldero.android.complat.database;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Database operations on entities M with key K.
 */
public interface IDatabase<M, K> {

    boolean insert(M m);

    boolean update(M m);

    boolean updateInTx(List<M> list);

    boolean updateInTx(M... list);

    boolean insertInTx(List<M> list);

    boolean insertOrReplace(M m);

    boolean insertOrReplaceInTx(List<M> list);

    boolean delete(M m);

    boolean deleteInTx(List<M> list);

    boolean deleteByKey(K k);

    boolean deleteByKeyInTx(K... k);

    boolean deleteAll();

    boolean refresh(M m);

    M load(K k);

    List<M> loadAll();

    QueryBuilder<M> queryBuilder();

    List<M> queryRaw(String where, String... selectionArg);

    /**
     * Unlike queryRaw, which returns a result list from string arguments, the queryRawCreate forms
     * return a Query built from arbitrary object arguments for the caller to run.
     */
    Query<M> queryRawCreate(String where, Object... selectionArg);

    Query<M> queryRawCreateListArgs(String where, Collection<Object> selectionArg);

    void runInTx(Runnable r);

    AbstractDao<M, K> getAbstractDao();
}
