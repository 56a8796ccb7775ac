/*
 * Backs IReadWriteLock with a ReentrantReadWriteLock, so several readers may hold it at once and
 * one thread may take it again while already holding it.
 */
package com.ixvevio.charting.utility;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ReentrantReadWriteLockWrapper implements IReadWriteLock {
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    @Override
    public void readLock() {
        lock.readLock().lock();
    }

    @Override
    public void readUnlock() {
        lock.readLock().unlock();
    }
}
