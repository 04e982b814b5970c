package com.lanvebex.enox.navigation.services.itf.utility;

import com.lanvebex.enox.common.services.itf.def.IENOXObjectId;
import com.lanvebex.enox.navigation.services.itf.def.v1.IENOXNavigationServices;

import jakarta.json.Json;
import jakarta.json.JsonNumber;
import jakarta.json.JsonReader;
import jakarta.json.JsonString;
import jakarta.json.JsonValue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's navigation services provider, in place of its object database:
 * the objects are read from the JSON file that the system property sObjectsFileProperty names,
 * one member a public id whose value holds the object's properties, e.g.
 * {"P1": {"label": "Bolt", "authfilesize": 12}}.
 */
public class ENOXNavigationServicesProvider {

	public static final String sObjectsFileProperty = "enox.navigation.objects";

	/**
	 * Throws when the setting is missing or its file can't be read.
	 */
	public static IENOXNavigationServices getENOXNavigationServices(String version_iStr, String modelName_iStr) throws Exception {
		String fileName = System.getProperty(sObjectsFileProperty);
		if (fileName == null)
			throw new Exception("No object file: set the system property " + sObjectsFileProperty);
		Map<String, Map<String, Object>> objects = new HashMap<String, Map<String, Object>>();
		try (JsonReader reader = Json.createReader(Files.newBufferedReader(Path.of(fileName)))) {
			reader.readObject().forEach((publicId, properties) -> {
				Map<String, Object> values = new HashMap<String, Object>();
				properties.asJsonObject().forEach((name, value) -> values.put(name, toJava(value)));
				objects.put(publicId, values);
			});
		}
		return (context_iCtx, paths_iLstlst, properties_iLst, operations_iLst, parameters_iMap) -> {
			Map<IENOXObjectId, Map<String, Object>> answer = new HashMap<IENOXObjectId, Map<String, Object>>();
			for (List<IENOXObjectId> path : paths_iLstlst)
				for (IENOXObjectId id : path) {
					Map<String, Object> stored = objects.get(id.getPublicId());
					if (stored != null)
						answer.put(id, stored);
				}
			return answer;
		};
	}

	/** JSON strings as String, numbers as Number, null as null */
	private static Object toJava(JsonValue value_iVal) {
		return switch (value_iVal.getValueType()) {
			case STRING -> ((JsonString)value_iVal).getString();
			case NUMBER -> ((JsonNumber)value_iVal).numberValue();
			case NULL -> null;
			default -> value_iVal;
		};
	}
}
