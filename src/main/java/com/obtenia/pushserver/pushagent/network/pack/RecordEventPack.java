package com.obtenia.pushserver.pushagent.network.pack;

import com.obtenia.pushserver.pushagent.common.enums.EnumCategory;
import com.obtenia.pushserver.pushagent.common.enums.EnumProtocol;
import com.obtenia.pushserver.pushagent.network.PackageBase;

import codec.PackCodec;

public class RecordEventPack extends PackageBase {
	private static final long serialVersionUID = -5994793390785903667L;
	private String recordStr;//记录集

	public RecordEventPack(){
		this.byCategory = EnumCategory.emc_CS_CATEGORY.getIndex();
		this.byProtocol = EnumProtocol.C2S_EVENTRECORD_SYN.getIndex();
	}
	@Override
	public byte[] packToByte()
	{
		byte[] buffer = null;
		try
		{
			// len is the UTF-8 byte count of recordStr. It is added to the two-byte header for the
			// length field and passed to encodeString. A null recordStr throws here, so null is
			// returned.
			int len = recordStr.getBytes("UTF-8").length;
			byte[] heow = PackCodec.encodeLength(getPackSize()+len);
			byte[] packHead = new byte[]{byCategory, byProtocol};

			byte[] heowpack = PackCodec.concat(heow,packHead);
			
			byte[] content = PackCodec.encodeString(recordStr, len);
			
			buffer = PackCodec.concat(heowpack,content);
		}
		catch (Exception ex)
		{
			buffer = null;
		}
		return buffer;
	}
	@Override
	public int getPackSize(){
		// Header size only; packToByte adds the body length itself.
		return super.getPackSize();
	}
	@Override
	public void unpackFromByte(byte[] bytes) {
		super.unpackFromByte(bytes);
	}
	public String getRecordStr() {
		return recordStr;
	}
	public void setRecordStr(String recordList) {
		this.recordStr = recordList;
	}
}
