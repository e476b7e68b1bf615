package com.branelor.chat.provider.repository.local;

import app.chat.dao.ChatDao;
import app.chat.dao.ChatDaoSet;
import chatdao.ThreadDao;

import X1.A_2;

/**
 * Database declaration exposing the DAOs for chat lists, threads and members.
 */
public abstract class MessagesListDB extends A_2{

    public abstract ChatDao listDao();

    public abstract ThreadDao threadDao();

    public abstract ChatDaoSet memberDao();
}
