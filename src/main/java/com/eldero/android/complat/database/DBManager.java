/*
 * Wraps a greenDAO AbstractDao that each subclass supplies through getAbstractDao, and forwards
 * every insert, update, delete, refresh and single-row load to it. The write calls and refresh
 * catch SQLiteException and report it as a false result instead of throwing, and load reports it
 * as null. loadAll and the query methods pass straight through, so their SQLiteException reaches
 * the caller. getAbstractDao is called again on every operation, so the subclass decides whether
 * one DAO instance is reused.
 */
package com.eldero.android.complat.database;

import android.database.sqlite.SQLiteException;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 用来对数据库操作的类
 * 实现接口IDatabase
 * <M>实体参数
 * <K>主键参数
 */
public abstract class DBManager<M, K> implements IDatabase<M, K> {

    /**
     * 数据库的增删改查，出现SQLiteException时返回false
     * 删：
     * delete              删除一个对象
     * deleteAll           删除所有对象
     * deleteByKey         根据key删除对象
     * deleteByKeyInTx     删除keys中的对象
     * deleteInTx          将设定list中的对象都删除
     增：
     * insert              向数据库中插入一个新的对象
     * insertInTx          向数据库中插入设定list中的对象
     * insertOrReplace     向数据库中插入一个新的对象,或者替换更新存在的对象
     * insertOrReplaceInTx 向数据库中插入或替换list中的对象
     改：
     * update              更新一个单独的实体对象
     * updateInTx          更新设定list中的对象
     查：
     * load                加载一个实体对象
     * loadAll             加载所有实体对象
     * queryBuilder        实例化查询的Builder
     * queryRaw 根据sql queryRawCreate,queryRawCreateListArgs
     */

    @Override
    public boolean insert(final M m) {
        // success turns true only after the DAO call returns, so a SQLiteException skips that
        // assignment and false is returned; other runtime exceptions are not caught and propagate.
        boolean success=false;
        try{
            getAbstractDao().insert(m);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean update(final M m) {
        // The boolean only says whether the DAO call threw; it carries no count of changed rows.
        boolean success=false;
        try{
            getAbstractDao().update(m);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean updateInTx(final List<M> list) {
        boolean success=false;
        try{
            // The whole list is written inside one database transaction, so a SQLiteException
            // partway through gives false for the batch as a whole.
            getAbstractDao().updateInTx(list);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    @SafeVarargs
    public final boolean updateInTx(final M... list) {
        boolean success=false;
        try{
            getAbstractDao().updateInTx(list);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean insertInTx(final List<M> list) {
        boolean success=false;
        try{
            // With a list of three entities where the second breaks a constraint, the transaction
            // throws, the catch swallows it, and the call returns false.
            getAbstractDao().insertInTx(list);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean insertOrReplace(M m) {
        boolean success=false;
        try{
            // Unlike insert, an existing row with the same key is replaced rather than raising a
            // conflict.
            getAbstractDao().insertOrReplace(m);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean insertOrReplaceInTx(List<M> list) {
        boolean success=false;
        try{
            getAbstractDao().insertOrReplaceInTx(list);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean delete(final M m) {
        boolean success=false;
        try{
            getAbstractDao().delete(m);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean deleteInTx(final List<M> list) {
        boolean success=false;
        try{
            getAbstractDao().deleteInTx(list);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean deleteByKey(K k) {
        boolean success=false;
        try{
            // The key alone identifies the row, so the entity need not be loaded first.
            getAbstractDao().deleteByKey(k);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    @SafeVarargs
    public final boolean deleteByKeyInTx(final K... k) {
        boolean success=false;
        try{
            getAbstractDao().deleteByKeyInTx(k);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public boolean deleteAll() {
        boolean success=false;
        try{
            getAbstractDao().deleteAll();
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    /**
     * 用数据库中的数据刷新对象
     * @param m
     */
    @Override
    public boolean refresh(M m) {
        boolean success=false;
        try{
            // Overwrites the fields of m with the values stored in its row, so m must already be
            // persisted.
            getAbstractDao().refresh(m);
            success = true;
        }
        catch (SQLiteException e){

        }
        return success;
    }

    @Override
    public M load(K k) {
        // item starts as null, so a null result means either no row for k or a swallowed
        // SQLiteException; callers cannot tell these apart.
        M item = null;
        try {
            item = getAbstractDao().load(k);
        } catch (SQLiteException e) {

        }
        return item;

    }

    @Override
    public List<M> loadAll() {
        // No try block here, so a SQLiteException reaches the caller, unlike the write methods.
        return getAbstractDao().loadAll();
    }

    @Override
    public QueryBuilder<M> queryBuilder() {
        // The builder runs nothing yet; errors surface only when the caller executes the query it
        // builds.
        return getAbstractDao().queryBuilder();
    }

    @Override
    public List<M> queryRaw(String where, String... selectionArg) {
        // Each selectionArg binds one ? placeholder in where, in order.
        return getAbstractDao().queryRaw(where, selectionArg);
    }

    @Override
    public Query<M> queryRawCreate(String where, Object... selectionArg) {
        // The returned Query can be executed repeatedly without rebuilding the SQL.
        return getAbstractDao().queryRawCreate(where, selectionArg);
    }

    @Override
    public Query<M> queryRawCreateListArgs(String where, Collection<Object> selectionArg) {
        return getAbstractDao().queryRawCreateListArgs(where, selectionArg);
    }

    /**
     * 在事务中执行
     */
    @Override
    public void runInTx(Runnable r) {
        // A SQLiteException thrown inside r is printed here and then rethrown, so the caller learns
        // that the transaction was rolled back; other exceptions also propagate.
        try
        {
            // The session is taken from the DAO, so r runs in the same database transaction that
            // the other DAOs of that session share.
            getAbstractDao().getSession().runInTx(r);
        }
        catch (SQLiteException e)
        {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public abstract AbstractDao<M, K> getAbstractDao();

}
