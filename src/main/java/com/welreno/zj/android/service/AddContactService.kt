/*
 * Takes a list of phone numbers and a display name from an intent and keeps one contact on the
 * device with that name and exactly those numbers. The handler first runs a permission probe. It
 * then looks up the name saved in shared preferences by the last write. If that contact exists it
 * is rewritten; otherwise a contact already carrying the new name is rewritten; otherwise a new
 * raw contact is inserted. Each write stores the name back in shared preferences, so the next run
 * edits the same entry even after the name changes.
 */
package com.welreno.zj.android.service

import android.app.IntentService
import android.content.ContentProviderOperation
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.SharedPreferencesEditor

/**
 * IntentService runs onHandleIntent on a worker thread, one intent at a time, so the
 * query-then-write steps of two intents never interleave.
 */
class AddContactService : IntentService("addContact") {


    companion object {
        /**
         * Extra keys read from the intent; CONTACT_NAME is also the shared-preferences key that
         * holds the last written name.
         */
        const val TELS = "tels"
        const val CONTACT_NAME = "contact_name"
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.run {
            val tels = getStringArrayListExtra(TELS)
            val contactName = getStringExtra(CONTACT_NAME)
            // A null or empty number list ends the call without touching the contacts.
            if (tels != null && tels.size > 0) {
                val lcn = SharedPreferencesEditor.getString(CONTACT_NAME)
                LogUtil.D("lastContactName：$lcn")
                // Any exception from the contacts provider is only logged, so the intent is
                // dropped.
                try {
                    //1 检测系统读取通讯录权限
                    if (!checkQueryPermission()) return
                    //2 优先修改缓存里的联系人
                    if (query(lcn)) {
                        // Looks up the cached name but writes the new one, e.g. cached "A" and new
                        // "B" turns the "A" entry into "B".
                        update(tels, contactName, lcn)
                    } else {
                        //如果缓存里的找不到了，则查询新的联系人是否已经添加
                        if (query(contactName)) {
                            update(tels, contactName, contactName)
                        } else {
                            writeContacts(tels, contactName)
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.E("write contact error: $e")
                }
            } else {
                LogUtil.D("no tels get")
            }
        }
    }

    /**
     * 更新通讯录
     */
    fun update(tels: ArrayList<String>, name: String?, lastName: String?) {
        LogUtil.D("update name: $name last name: $lastName")
        // Finds raw contact ids whose display name equals lastName; only the first row is used, so
        // with duplicate names the others stay untouched.
        val cursor = contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            arrayOf(ContactsContract.Data.RAW_CONTACT_ID),//这列代表id
            "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}=?",
            arrayOf(lastName),
            null
        )
        // With no match the contact is left as is and the stored name is not changed.
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID))
            LogUtil.D("update id: $id")
            cursor.close()

            // Operations run in list order: all phone rows of the raw contact are deleted, then
            // its name row is updated, then one work-type phone row is inserted per number, so the
            // contact ends with exactly the given numbers.
            var operations = ArrayList<ContentProviderOperation>()
            //修改手机前先删除 原有的 电话号码
            operations.add(
                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection(
                    "${ContactsContract.RawContacts.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.RawContacts.Data.MIMETYPE} = ?",
                    arrayOf(id.toString(), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                ).build()

            )

            //修改 姓名
            operations.add(
                ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI).withSelection(
                    "${ContactsContract.RawContacts.Data.RAW_CONTACT_ID}=? AND ${ContactsContract.RawContacts.Data.MIMETYPE} = ?",
                    arrayOf(id.toString(), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                ).withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).withValue(
                    ContactsContract.Data.DATA1,
                    name
                ).build()

            )
            //修改 电话号码
            for (tel in tels) {
                operations.add(
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue("raw_contact_id", id)
                        .withValue("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue("data1", tel)
                        .withValue("data2", ContactsContract.CommonDataKinds.Phone.TYPE_WORK).build()
                )

            }
            // The stored name is only written if applyBatch returns without throwing.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
            //存储最新的联系人
            SharedPreferencesEditor.putString(CONTACT_NAME, name)

        } else {
            LogUtil.D("cursor is null")
        }
    }

    /**
     * 写入通讯录
     */
    private fun writeContacts(tels: ArrayList<String>, contactName: String?) {
        LogUtil.D("writeContacts name: $contactName")
        val cr = contentResolver
        val uri = Uri.parse("content://com.android.contacts/raw_contacts")
        val dataUri = Uri.parse("content://com.android.contacts/data")
        val values = ContentValues()

        // Inserting empty values creates a raw contact; its row id, parsed from the returned URI,
        // links every data row below.
        val rawContactId = ContentUris.parseId(cr.insert(uri, values))

        for (tel in tels) {
            // The same ContentValues is reused, so it is cleared before each row to drop the
            // previous row's columns.
            values.clear()
            values.put("raw_contact_id", rawContactId)
            // Each number becomes its own phone row; unlike update, no phone type (data2) is set
            // here.
            values.put("mimetype", "vnd.android.cursor.item/phone_v2")
            values.put("data1", tel)
            cr.insert(dataUri, values)
        }

        values.clear()
        values.put("raw_contact_id", rawContactId)
        values.put("mimetype", "vnd.android.cursor.item/name")
        values.put("data1", contactName)
        cr.insert(dataUri, values)
        //存储最新的联系人
        SharedPreferencesEditor.putString(CONTACT_NAME, contactName)
    }

    /**
     * 查询联系人
     */
    private fun query(name: String?): Boolean {
        LogUtil.D("query name: $name")
        // Only whether a first row exists matters; the aggregated contacts table is matched on an
        // exact display name.
        var cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}=?",
            arrayOf(name),
            null
        )

        return if (cursor != null && cursor.moveToFirst()) {
            cursor.close()
            true
        } else {
            cursor?.close()
            false
        }
    }

    /**
     * 检测系统通讯录获取权限
     */
    private fun checkQueryPermission(): Boolean {
        // android 6.0 以下才做权限弹出时的判断处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return true

        LogUtil.I("checkQueryPermission")
        val cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.Contacts.DISPLAY_NAME),
            null,
            null,
            null
        )
        // query_no_contact_num counts empty results. A non-empty query resets it to 1. An empty
        // one raises 0 to 1 or 1 to 2, and 2 stays 2. Example: a first run with no contacts goes 0
        // to 1 and proceeds. A second empty run reaches 2 and returns false, as does every later
        // empty run until contacts are found again.
        var queryNum = SharedPreferencesEditor.getInt("query_no_contact_num")
        if (cursor != null && cursor.count > 0) {
            queryNum = 1
            LogUtil.I("has ${cursor.count} contacts")
        } else {
            LogUtil.I("has no contacts")
            if (queryNum == 0 || queryNum == 1) {
                queryNum++
            }
        }
        cursor?.close()
        LogUtil.I("queryNum: $queryNum")
        SharedPreferencesEditor.putInt("query_no_contact_num", queryNum)
        // Only the value 2 stops the contact write.
        return queryNum != 2
    }


}
