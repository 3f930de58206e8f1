/*
 * Koin module holding one shared Room database, built on the application context.
 */
package com.kh.service.di

import androidx.room.Room
import com.blankj.utilcode.util.Utils
import com.kh.service.FreeHouseDB
import org.koin.dsl.module

/**
 * 数据库暴露依赖
 */
val databaseModule = module {
    single<FreeHouseDB> {
        // If a migration is missing in either direction, the tables are dropped and recreated, and
        // queries are allowed on the main thread.
        Room.databaseBuilder(
            Utils.getApp(),
            FreeHouseDB::class.java,
            "freehouse.db"
        )
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }
}
object DatabaseModule { fun getDatabaseModule() = databaseModule }
