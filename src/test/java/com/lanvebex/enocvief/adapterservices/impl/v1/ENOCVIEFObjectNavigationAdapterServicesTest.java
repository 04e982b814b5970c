/*
 * Checks the adapter's getXCADAttributes against objects that each test writes to a temporary JSON
 * file. adapterOn writes the file, points the system property at it and builds the adapter, and
 * internal picks one object's attributes out of the result. The tests cover how raw properties map
 * to attribute names, the fallback for the authoring file size, and the inputs that end a call
 * with an exception.
 */
package com.lanvebex.enocvief.adapterservices.impl.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanvebex.enox.common.services.itf.def.IENOXContext;
import com.lanvebex.enox.navigation.services.itf.utility.ENOXNavigationServicesProvider;
import com.lanvebex.enoxief.adapterservices.itf.def.v1.IENOXIEFObjectNavigationAdapterServices;

import jakarta.json.JsonException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ENOCVIEFObjectNavigationAdapterServicesTest {

	@TempDir
	Path mDir;

	private final IENOXContext mContext = new IENOXContext() {};

	/** The adapter as the host builds it, over an object file holding the given JSON */
	private IENOXIEFObjectNavigationAdapterServices adapterOn(String objects_iStr) throws Exception {
		// Lets the JSON be written with single quotes: an escaped \' in the Java literal becomes
		// \" here, so the mappingtable value stays a JSON string that itself holds JSON.
		Path file = Files.writeString(mDir.resolve("objects.json"), objects_iStr.replace('\'', '"'));
		// The property is global to the JVM, so each test must call adapterOn, which overwrites
		// it, before it uses the adapter.
		System.setProperty(ENOXNavigationServicesProvider.sObjectsFileProperty, file.toString());
		return new ENOCVIEFObjectNavigationAdapterServices();
	}

	private static Map<String, Object> internal(Map<String, Map<String, Map<String, Object>>> result_iMap, String publicId_iStr) {
		// Results are keyed by public id, then by the InternalAttributes group.
		return result_iMap.get(publicId_iStr).get("InternalAttributes");
	}

	@Test
	void getXCADAttributesMapsEveryObjectOfThePaths() throws Exception {
		IENOXIEFObjectNavigationAdapterServices adapter = adapterOn("{'A': {'identifier': 'a', 'current': 'RELEASED', 'xcadpersistencyfilename': 'a.asm',"
				+ " 'label': 'Assembly', 'type': 'Product', 'revision': 'B', 'physicalid': 'P1', 'authfilesizevpm': 12,"
				+ " 'mappingtable': '{\\'References\\': [{\\'Instances\\': [{\\'CustomData\\': \\'DOC-1\\'}]}]}'},"
				+ " 'i1': {'label': 'Part.1'}, 'B': {'label': 'Part'}}");
		// The path holds a reference A, an instance i1 and a reference B; the raw number 12 is
		// expected back as the string "12", and DocId comes from the CustomData nested in the
		// mappingtable string.
		Map<String, Map<String, Map<String, Object>>> result = adapter.getXCADAttributes(mContext, List.of(List.of("A", "i1", "B")), null, null);
		assertEquals(Map.of("AuthoringFileSize", "12", "ExternalIdentifier", "a", "MaturityState", "RELEASED", "ProjectionFileName", "a.asm",
				"DisplayedName", "Assembly", "ExposedType", "Product", "Revision", "B", "InternalIdentifier", "P1", "DocId", "DOC-1"), internal(result, "A"));
		assertEquals(Map.of("DisplayedName", "Part.1"), internal(result, "i1"));
		assertEquals(Map.of("DisplayedName", "Part"), internal(result, "B"));
		// Each public id on the path gets one entry, and nothing else is added.
		assertEquals(3, result.size());
	}

	@Test
	void authoringFileSizeFallsBackOnAMissingOrEmptyVpmSize() throws Exception {
		// The raw 'authfilesize' 5 should be used when 'authfilesizevpm' is the empty string or
		// absent, and '7' should win when it is set.
		IENOXIEFObjectNavigationAdapterServices adapter = adapterOn("{'empty': {'authfilesizevpm': '', 'authfilesize': 5},"
				+ " 'set': {'authfilesizevpm': '7', 'authfilesize': 5}, 'absent': {'authfilesize': 5}, 'other': {'owner': 'x'}}");
		Map<String, Map<String, Map<String, Object>>> result = adapter.getXCADAttributes(mContext,
				List.of(List.of("empty"), List.of("set"), List.of("absent"), List.of("other")), null, null);
		assertEquals(Map.of("AuthoringFileSize", "5"), internal(result, "empty"));
		assertEquals(Map.of("AuthoringFileSize", "7"), internal(result, "set"));
		assertEquals(Map.of("AuthoringFileSize", "5"), internal(result, "absent"));
		// An object whose properties map to no attribute still gets an entry, with an empty map.
		assertEquals(Map.of(), internal(result, "other"));
	}

	@Test
	void badInputAbortsTheCall() throws Exception {
		// The mappingtable text is cut off after 'References', so it can't be parsed.
		IENOXIEFObjectNavigationAdapterServices adapter = adapterOn("{'A': {'mappingtable': '{\\'References\\': '}}");
		// Any context that is not an IENOXContext is rejected with this message.
		assertEquals("Context object doesn't implement IENOXContext",
				assertThrows(Exception.class, () -> adapter.getXCADAttributes(new Object(), List.of(List.of("A")), null, null)).getMessage());
		assertEquals("List of input paths is null", assertThrows(Exception.class, () -> adapter.getXCADAttributes(mContext, null, null, null)).getMessage());
		// A mappingtable that can't be parsed fails the whole call with JsonException instead of
		// being skipped.
		assertThrows(JsonException.class, () -> adapter.getXCADAttributes(mContext, List.of(List.of("A")), null, null));
	}
}
