/*
 * Registration packet whose body is the text of a RegisterEventBean's toString(), sent after a
 * length prefix and the category and client-register header bytes. The bean must be set before
 * getPackSize() or packToByte() is called, because both call toString() on it.
 */
package com.obtenia.pushserver.pushagent.network.pack;

import com.obtenia.pushserver.pushagent.common.enums.EnumCategory;
import com.obtenia.pushserver.pushagent.common.enums.EnumProtocol;
import com.obtenia.pushserver.pushagent.network.PackageBase;

import java.io.UnsupportedEncodingException;

import codec.PackCodec;

public class RecordRegister extends PackageBase {
	private static final long serialVersionUID = -5994793390785903667L;
	private RegisterEventBean registerEventBean;

	public RecordRegister(){
		this.byCategory = EnumCategory.emc_CS_CATEGORY.getIndex();
		this.byProtocol = EnumProtocol.C2S_CLTREGISTER_SYN.getIndex();
	}
	@Override
	public int getPackSize(){
		int len = 0;
		try {
			// Only UnsupportedEncodingException is caught here, so a null bean makes this method
			// throw NullPointerException to its caller.
			len = registerEventBean.toString().getBytes("utf-8").length;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}
		return super.getPackSize()+len;
	}
	@Override
	public byte[] packToByte()
	{
		byte[] buffer = null;
		try
		{
			// The bean's text is built three times here (for len, inside getPackSize() and for the
			// content), so its toString() must return the same value each time. A null bean
			// throws, and the method then returns null.
			int len = registerEventBean.toString().getBytes("utf-8").length;
			byte[] heow = PackCodec.encodeLength(getPackSize());

			byte[] packHead = new byte[]{byCategory, byProtocol};
			byte[] heowpack = PackCodec.concat(heow,packHead);
			byte[] content = PackCodec.encodeString(registerEventBean.toString(), len);
			buffer = PackCodec.concat(heowpack,content);
			
		}
		catch (Exception ex)
		{
			buffer = null;
		}
		return buffer;
	}

	@Override
	public void unpackFromByte(byte[] bytes) {
		super.unpackFromByte(bytes);
	}

	public RegisterEventBean getRegisterEventBean() {
		return registerEventBean;
	}

	public void setRegisterEventBean(RegisterEventBean registerEventBean) {
		this.registerEventBean = registerEventBean;
	}
}
