/*
 * Writes the dictionary row through the DAO of the database that Koin provides and reads it back
 * through the DAO's flow. The row is first inserted and then updated in place.
 */
package com.kh.service

import androidx.test.core.app.ApplicationProvider
import com.kh.service.di.databaseModule
import com.kh.service.entity.DictItemEntity
import com.kh.service.entity.DictItemEntity.DictItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.koin.core.context.GlobalContext
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class FreeHouseDBTest : AppTest() {

    @Test
    fun dictionaryIsWrittenAndReadBack() {
        val db = GlobalContext.get().get<FreeHouseDB>()
        val dao = db.getDictItemDao()
        // No row is stored yet, so the flow's first value is null.
        runBlocking { assertNull(dao.getAll().first()) }

        val sex = listOf(DictItem("男", "男", "1"), DictItem("女", "女", "2"))
        dao.insert(DictItemEntity(sex = sex))
        val stored = runBlocking { dao.getAll().first()!! }
        assertEquals(1, stored.id)
        assertEquals(sex, stored.sex)
        // Lists left out of the constructor come back empty, not null.
        assertEquals(emptyList<DictItem>(), stored.deposit)

        // a later sync updates the stored row
        val status = listOf(DictItem("待发布", "待发布", "0"))
        // copy keeps the id, so update rewrites row 1 instead of adding a row.
        dao.update(stored.copy(publish_status = status))
        assertEquals(status, runBlocking { dao.getAll().first()!! }.publish_status)
    }
}
